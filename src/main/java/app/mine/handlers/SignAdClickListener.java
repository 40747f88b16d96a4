/*
 * Click handler that calls AppUtils.startSignAdActivity with the fragment's context; the clicked
 * view is not used.
 */
package app.mine.handlers;

import android.view.View;

import app.util.AppUtils;

public final class SignAdClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public SignAdClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startSignAdActivity(this.fragment.getContext());
    }
}
