/*
 * Click handler that calls finishWithResult(false) on its activity, while the show listener passes
 * true, so the two differ only in that flag.
 */
package app.dialog.click;

import android.view.View;

import com.xq.qyad.ui.dialog.RewardAdFullActivity;

public final class RewardFullHideListener implements View.OnClickListener {
    public final RewardAdFullActivity activity;
    public RewardFullHideListener(RewardAdFullActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) { activity.finishWithResult(false); }
}
