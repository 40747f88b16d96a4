/*
 * Behaves the same as CoinMyClickListener: every click calls AppUtils.startCoinMyActivity with the
 * fragment's context.
 */
package app.mine.handlers;

import android.view.View;

import app.util.AppUtils;

public final class CoinMySecondClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public CoinMySecondClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startCoinMyActivity(this.fragment.getContext());
    }
}
