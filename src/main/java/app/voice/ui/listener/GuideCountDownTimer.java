/*
 * Counts down on the read-paper guide page, rewriting the confirm button on each tick and
 * finishing the activity with RESULT_OK when time runs out.
 */
package app.voice.ui.listener;

import android.app.Activity;
import android.os.CountDownTimer;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperGuideActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class GuideCountDownTimer extends CountDownTimer {
    public final SpeechVoiceReadPaperGuideActivity activity;

    public GuideCountDownTimer(SpeechVoiceReadPaperGuideActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.countDownDuration = millisUntilFinished;
        // The ${duration} placeholder receives whole seconds rounded up: 4001 ms shows 5 and 4000
        // ms shows 4, so the button never shows 0 while time remains.
        activity.confirmButton.setText(activity.advertRead.getStrategyCountDownButton().replace("${duration}", String.valueOf(BigDecimal.valueOf(millisUntilFinished).divide(BigDecimal.valueOf(1000L), 0, RoundingMode.CEILING).intValue())));
    }

    @Override
    public void onFinish() {
        // The result is set before finish so the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
