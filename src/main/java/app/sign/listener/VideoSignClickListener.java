/*
 * Starts the video sign-in overlay with code 6 after clearing the pending-reward flag and day that
 * TaskItemClickListener sets for a day reward.
 */
package app.sign.listener;

import android.view.View;

import com.xq.qyad.ui.sign.SignAdActivity;

public final class VideoSignClickListener implements View.OnClickListener {
    public final SignAdActivity activity;

    public VideoSignClickListener(SignAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View _view) {
        SignAdActivity a = activity;
        a.pendingAdReward = false;
        a.pendingDay = 0;
        a.showRewardOverlay("视频签到", "看完视频", "即可签到成功", 6);
    }
}
