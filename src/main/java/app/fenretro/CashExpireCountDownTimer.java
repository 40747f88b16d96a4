/*
 * Counts down until cash expires and rewrites the activity's cashExpireText on each tick as days,
 * hours, minutes and seconds. When the remaining whole seconds reach zero, the tick itself cancels
 * the activity's timer and shows the cash panel, because onFinish does nothing.
 */
package app.fenretro;

import android.os.CountDownTimer;
import android.view.View;

import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

public class CashExpireCountDownTimer extends CountDownTimer {

    public final FenretroIndexActivity activity;

    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining time in whole seconds with the fraction dropped, so a final tick under one
        // second gives 0 and takes the expiry branch below.
        int s = (int) millisUntilFinished / 1000;
        // 计算小时、分钟、秒
        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        // Example: s = 90061 gives hours 25 and a remainder of 61, so minutes 1 and seconds 1; the
        // day split then gives days 1 and hours 1, and the text reads "1天1小时1分钟1秒后现金失效".
        if (s > 3600) { // 超过一小时
            hours = s / 3600;
            int remainingSecondsAfterHours = s % 3600;

            if (remainingSecondsAfterHours != 0) {
                if (remainingSecondsAfterHours > 60) { // 剩余时间超过一分钟
                    minutes = remainingSecondsAfterHours / 60;
                    seconds = remainingSecondsAfterHours % 60;
                    if (seconds == 0) seconds = 0;
                } else {
                    seconds = remainingSecondsAfterHours;
                }
            }
        } else {
            minutes = s / 60;
            seconds = s % 60;
            if (seconds == 0) seconds = 0;
        }

        int days = 0;
        // Days are split out only when hours is over 24.
        if (hours > 24) {
            days = hours / 24;
            hours = hours % 24;
        }

        activity.binding.cashExpireText.setText((days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒") + "后现金失效");
        if (s <= 0) {
            activity.cancelTimer();
            activity.binding.cashPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {

    }

    public CashExpireCountDownTimer(FenretroIndexActivity activity, long millisInFuture,
                             long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
}
