/*
 * Moves the activity's card view along a path on each animation frame, using the frame's fraction
 * to pick a point on the measured path and to tilt the card.
 */
package app.voice.ui.listener;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;

public class PathTranslationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PathMeasure measure;

    public final SpeechVoiceLiveVideoH5Activity activity;

    public PathTranslationUpdater(SpeechVoiceLiveVideoH5Activity activity, PathMeasure measure) {
        this.activity = activity;
        this.measure = measure;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        float[] pos = new float[2];
        float[] tan = new float[2];

        // The distance is length times fraction, so fraction 0.5 on a 200-unit path samples the
        // point 100 units along.
        measure.getPosTan(measure.getLength() * fraction, pos, tan);
        // Y is negated, so a path point with positive y lifts the card upward.
        activity.cardAnimView.setTranslationY(-pos[1]);
        activity.cardAnimView.setTranslationX(pos[0]);
        // Rotation grows linearly from 10 degrees at the start to 30 at the end; at fraction 0.5
        // it is 20.
        activity.cardAnimView.setRotation(10f + (fraction * 20));
    }
}
