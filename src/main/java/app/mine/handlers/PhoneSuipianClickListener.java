/*
 * Click handler that calls AppUtils.startPhoneSuipianActivity with the fragment's context on every
 * click, ignoring the clicked view.
 */
package app.mine.handlers;

import android.view.View;

import app.util.AppUtils;

public final class PhoneSuipianClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public PhoneSuipianClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startPhoneSuipianActivity(this.fragment.getContext());
    }
}
