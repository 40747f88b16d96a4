/*
 * Counts down on the confirm button of a LiveVideoRewardDialog and dismisses the dialog when time
 * runs out.
 */
package app.voice.dialog;

import android.os.CountDownTimer;

public class LiveVideoCountDownTimer extends CountDownTimer {

    public final LiveVideoRewardDialog dialog;

    public LiveVideoCountDownTimer(LiveVideoRewardDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, e.g. 4300 ms left shows 4s.
        dialog.confirmView.setText(String.format("我知道了（%ds）", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        dialog.confirmView.setText("我知道了");
        dialog.dismiss();
    }


}
