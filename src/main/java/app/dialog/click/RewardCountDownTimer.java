/*
 * Countdown for the full-screen reward ad. Each tick shows the remaining whole seconds in
 * timeView, and at the end the label is hidden and closeView shown.
 */
package app.dialog.click;

import android.os.CountDownTimer;
import android.view.View;

import com.xq.qyad.ui.dialog.RewardAdFullActivity;

public class RewardCountDownTimer extends CountDownTimer {

    public final RewardAdFullActivity activity;

    public RewardCountDownTimer(RewardAdFullActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.closeView.setVisibility(View.VISIBLE);
        activity.timeView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors, so 4999 ms left shows "4s".
        long count = millisUntilFinished / 1000L;
        activity.timeView.setText(count + "s");
    }

}
