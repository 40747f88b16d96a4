package app.mine.handlers;

import android.view.View;

import app.util.AppUtils;

/**
 * Opens the login screen from the mine fragment, passing the fragment's activity, not a context.
 */
public final class StartWithActivityClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public StartWithActivityClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startLoginActivity(this.fragment.getActivity());
    }
}
