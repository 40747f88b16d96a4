/*
 * Click handler that calls AppUtils.startTxqMyActivity with the fragment's context; the clicked
 * view is not used.
 */
package app.mine.handlers;

import android.view.View;

import app.util.AppUtils;

public final class TxqMyClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public TxqMyClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startTxqMyActivity(this.fragment.getContext());
    }
}
