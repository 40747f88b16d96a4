/*
 * Behaves the same as TxqMyClickListener: every click calls AppUtils.startTxqMyActivity with the
 * fragment's context.
 */
package app.mine.handlers;

import android.view.View;

import app.util.AppUtils;

public final class TxqMySecondClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public TxqMySecondClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startTxqMyActivity(this.fragment.getContext());
    }
}
