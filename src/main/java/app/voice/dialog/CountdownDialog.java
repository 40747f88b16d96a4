/*
 * Base dialog that drives a one-second CountDownTimer. startCountdown calls the onCountdownStart
 * hook, then forwards each tick to onTick2 and the end to onFinish2, which by default dismisses
 * and closes the ad. Only one timer runs at a time, and dismiss cancels it so no callback reaches
 * a closed dialog.
 */
package app.voice.dialog;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import app.util.ActivityStackManager;

public abstract class CountdownDialog extends BaseDialog {

    public CountDownTimer countDownTimer;

    public CountdownDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * 关闭弹窗，并回调closeAd
     */
    public void closeAndCallback() {
        dismiss();
        ActivityStackManager.Holder.INSTANCE.closeAd();
    }

    public abstract void onTick2(long millisUntilFinished);

    public void onFinish2() {
        closeAndCallback();
    }

    public void startCountdown(int countdownSeconds) {
        // Zero or negative seconds start nothing, and a timer that is already running is kept.
        if (countdownSeconds <= 0 || countDownTimer != null) {
            // 避免重复开启计时
            return;

        }
        onCountdownStart();
        // Multiplying by 1000L does the arithmetic in long, so large second counts cannot overflow
        // int.
        countDownTimer = new CountDownTimer(countdownSeconds * 1000L, 1 * 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                CountdownDialog.this.onTick2(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountdownDialog.this.onFinish2();
                // Cleared after onFinish2 so startCountdown can run again; the default onFinish2
                // has already cleared it through dismiss.
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    public void onCountdownStart() {

    }

    @Override
    public void dismiss() {
        super.dismiss();

        // 销毁定时器
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
