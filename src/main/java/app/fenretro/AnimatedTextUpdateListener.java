/*
 * Mirrors a running ValueAnimator into a TextView. On each animation frame the animator's current
 * value becomes text and is shown, so a counting animation displays as its number.
 */
package app.fenretro;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

public class AnimatedTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final TextView textView;

    public AnimatedTextUpdateListener(FenretroIndexActivity activity, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // toString is used instead of a numeric cast, so any animated value type shows in its
        // default string form; a Float value keeps its decimal point.
        String animatedValue = valueAnimator.getAnimatedValue().toString();
        textView.setText(animatedValue);
    }
}
