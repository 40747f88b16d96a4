package app.mine.handlers;

import android.view.View;

import app.util.AppUtils;

/**
 * Passes the fragment's activity, not a context, to startWithActivity.
 */
public final class StartWithActivityClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public StartWithActivityClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startWithActivity(this.fragment.getActivity());
    }
}
