/*
 * Click handler that calls AppUtils.startCoinMyActivity with the fragment's context; the clicked
 * view is not used.
 */
package app.mine.handlers;

import android.view.View;

import app.util.AppUtils;

public final class CoinMyClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public CoinMyClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startCoinMyActivity(this.fragment.getContext());
    }
}
