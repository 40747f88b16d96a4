package sdk.speech.core.indicator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import app.callback.VoiceListener;

import c.i.a.animation.WebViewCallbacks;
import c.i.a.model.Range3;

/**
 * The worm that also thins while it stretches (its height drops to half the dot and comes back);
 * reports a Range3 (from/to: the edges, step: the height).
 */
public class ThinWormAnimator extends WormAnimator {
    private int height;

    public ThinWormAnimator(WebViewCallbacks.AnimatorCallback callback) {
        super(callback);
    }

    @Override
    public ThinWormAnimator configure(int fromCoordinate, int toCoordinate, int radius, boolean forward) {
        super.configure(fromCoordinate, toCoordinate, radius, forward);
        // Full height before the first frame, so edge reports that come before the thin animator
        // runs show the whole dot.
        height = radius * 2;
        // Radius 6 runs 12, 6, 12, so the worm is thinnest halfway through the whole move.
        ValueAnimator thin = ValueAnimator.ofInt(radius * 2, radius, radius * 2);
        thin.addUpdateListener(a -> {
            height = (int) a.getAnimatedValue();
            report(currentValue());
        });
        // This spans the whole duration, while each worm phase takes half of it.
        thin.setDuration(duration);
        AnimatorSet set = new AnimatorSet();
        // The two-phase worm and the thinning play together; animation now holds the worm's set as
        // a child.
        set.playTogether(animation, thin);
        animation = set;
        return this;
    }

    @Override
    protected VoiceListener currentValue() {
        Range3 value = new Range3();
        value.from = left;
        value.to = right;
        value.step = height;
        return value;
    }

    /** Sets the edges and the height to this fraction of the move, for drags. */
    public ThinWormAnimator applyProgress(float progress) {
        if (!(animation instanceof AnimatorSet)) {
            return this;
        }
        for (Animator part : ((AnimatorSet) animation).getChildAnimations()) {
            if (part instanceof AnimatorSet) {
                // The worm's phases share the move's time in turn. The thin animator is set to the
                // same fraction of its own length.
                seekPhases((AnimatorSet) part, progress);
            } else if (part instanceof ValueAnimator) {
                ((ValueAnimator) part).setCurrentPlayTime((long) (progress * part.getDuration()));
            }
        }
        return this;
    }
}
