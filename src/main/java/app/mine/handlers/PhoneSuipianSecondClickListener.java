/*
 * Behaves the same as PhoneSuipianClickListener: each click calls
 * AppUtils.startPhoneSuipianActivity with the fragment's context.
 */
package app.mine.handlers;

import android.view.View;

import app.util.AppUtils;

public final class PhoneSuipianSecondClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public PhoneSuipianSecondClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startPhoneSuipianActivity(this.fragment.getContext());
    }
}
