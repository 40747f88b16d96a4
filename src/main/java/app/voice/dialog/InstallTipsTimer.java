/*
 * Countdown for InstallTipsDialog that writes the remaining seconds into the confirm label on each
 * tick. When it ends, it clears the dialog's timer reference, shows the back button and resets the
 * label.
 */
package app.voice.dialog;

import android.view.View;

public class InstallTipsTimer extends InstallTipsDialog.TipsTimer {
    public final InstallTipsDialog dialog;


    public InstallTipsTimer(InstallTipsDialog dialog, long totalMillis, long countDownInterval) {
        dialog.super(totalMillis, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTimerEnd(boolean isClick) {
        dialog.countDownTimer = null;
        dialog.backView.setVisibility(View.VISIBLE);
        dialog.confirmView.setText("去安装");


        // 超时出触发
        if (!isClick && dialog.dismissListener != null) {
            dialog.dismissListener.onClick(dialog, dialog.confirmView.getId());
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds are rounded up by adding 1, so 4300 ms left shows 5 and 800 ms shows 1.
        // The label therefore never shows 0 while ticking.
        dialog.confirmView.setText(String.format(dialog.countdownFormat, millisUntilFinished / 1000 + 1));
    }
}
