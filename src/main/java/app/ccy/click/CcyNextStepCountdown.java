/*
 * Drives the next-button countdown: while the activity's errorShown flag is set, each tick shows
 * the whole seconds left, and the finish restores the label, reveals the next icon and re-enables
 * clicks.
 */
package app.ccy.click;

import android.os.CountDownTimer;
import android.view.View;

import com.xq.qyad.ui.ccy.CCYAdActivity;

public class CcyNextStepCountdown extends CountDownTimer {
    public final CCYAdActivity activity;
    public CcyNextStepCountdown(CCYAdActivity activity, long duration, long interval) {
        super(duration, interval);
        this.activity = activity;
    }
    @Override public void onTick(long millisUntilFinished) {
        if (!activity.isFinishing()) {
            // Integer division truncates, so a tick with 2999 ms remaining shows "2s" rather than
            // rounding up to 3.
            long sec_all = millisUntilFinished / 1000L;
            if (activity.errorShown) {
                activity.binding.nextButton.setText(sec_all + "s");
            }
        }
    }
    @Override public void onFinish() {
        if (activity.errorShown) {
            activity.binding.nextButton.setText("下一关");
            activity.binding.nextIcon.setVisibility(View.VISIBLE);
            activity.binding.nextButton.setClickable(true);
        }
    }
}
