/*
 * Click handler that calls AppUtils.startTixianActivity with the fragment's context, whichever
 * view was clicked.
 */
package app.mine.handlers;

import android.view.View;

import app.util.AppUtils;

public final class TixianClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public TixianClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startTixianActivity(this.fragment.getContext());
    }
}
