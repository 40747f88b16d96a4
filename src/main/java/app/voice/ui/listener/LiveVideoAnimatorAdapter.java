/*
 * When the outer animation starts, it launches a second animation from 0 to 1 that follows a short
 * measured curve on the live video page. PathTranslationUpdater gets each progress value along
 * with the path measure. AccessoryAnimListener gets the lifecycle events of the second animation,
 * together with the accessory.
 */
package app.voice.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;

public class LiveVideoAnimatorAdapter extends AnimatorListenerAdapter {
    public final LiveVideoAccessory accessory;

    public final SpeechVoiceLiveVideoH5Activity activity;

    public LiveVideoAnimatorAdapter(SpeechVoiceLiveVideoH5Activity activity, LiveVideoAccessory accessory) {
        this.activity = activity;
        this.accessory = accessory;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

        final int DEFAULT_POSITION = SpeechVoiceLiveVideoH5Activity.DEFAULT_POSITION;

        ValueAnimator pathAnimator = ValueAnimator.ofFloat(0, 1);
        Path path = new Path();
        path.moveTo(0, 0);
        // Quadratic curve from (0,0) that bends toward (20dp,30dp) and ends at (40dp,60dp).
        path.quadTo(
                AdLogger.dpToPx(20.0F),
                AdLogger.dpToPx(30.0F),
                AdLogger.dpToPx(40.0F),
                AdLogger.dpToPx(60.0F)
        );

        // forceClosed is false, so the measured length covers only the curve, with no closing
        // segment back to the origin.
        PathMeasure measure = new PathMeasure(path, false);
        // The curve waits 150ms after the outer animation starts, then runs for 500ms.
        pathAnimator.setStartDelay(150);
        pathAnimator.addUpdateListener(new PathTranslationUpdater(activity, measure));
        pathAnimator.addListener(new AccessoryAnimListener(activity, accessory));
        pathAnimator.setDuration(500);
        pathAnimator.start();
    }
}
