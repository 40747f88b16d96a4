package sdk.speech.core.indicator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import c.i.a.animation.WebViewCallbacks;
import c.i.a.model.Position3;

import java.util.HashMap;
import java.util.Map;

/**
 * The selected dot drops out of line and lands on the new one: its position moves while its
 * height and radius shrink and grow back. The caller builds the phases with createAnimator;
 * reports a Position3 (x: position, y: height, z: radius).
 */
public class ExpandAnimator extends BaseAnimator {

    /** Which value an animator of this drop moves. */
    public enum Property {
        Width, Height, Radius
    }

    public int widthFrom;
    public int widthTo;
    public int heightFrom;
    public int heightTo;
    public int radius;
    /**
     * These hold the last value of each property. Each is 0 until its animator first runs, and
     * every report carries all three.
     */
    private int width;
    private int height;
    private int currentRadius;
    /** When each phase starts within the drop: the growing-back phases follow the shrinking ones. */
    private final Map<Animator, Long> phaseStart = new HashMap<>();

    public ExpandAnimator(WebViewCallbacks.AnimatorCallback callback) {
        super(callback);
    }

    @Override
    public Animator createAnimation() {
        return new AnimatorSet();
    }

    /** An animator of one property from one value to another in the given time. */
    public ValueAnimator createAnimator(int from, int to, long duration, final Property property) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        // Width phases and shrinking phases start at 0. A growing Height or Radius phase starts
        // after its own duration, taken as the length of the shrinking phase it follows. Example:
        // Height 20 to 10 over 150 ms starts at 0, and 10 to 20 over 150 ms starts at 150.
        phaseStart.put(animator, property != Property.Width && from < to ? duration : 0L);
        animator.addUpdateListener(a -> {
            int value = (int) a.getAnimatedValue();
            switch (property) {
                case Width:
                    width = value;
                    break;
                case Height:
                    height = value;
                    break;
                default:
                    currentRadius = value;
                    break;
            }
            Position3 position = new Position3();
            position.x = width;
            position.y = height;
            position.z = currentRadius;
            report(position);
        });
        return animator;
    }

    /**
     * Sets every phase to this fraction of the whole drop: a phase that starts later than the
     * play time stays at its start, one that ended stays at its end.
     */
    @Override
    public ExpandAnimator setProgress(float progress) {
        if (!(animation instanceof AnimatorSet)) {
            return this;
        }
        // Uses the duration field, not the set's timing. Example: duration 350, progress 0.5 gives
        // 175, so a phase starting at 150 and lasting 150 is set to 25 ms.
        long playTime = (long) (progress * duration);
        for (Animator child : ((AnimatorSet) animation).getChildAnimations()) {
            if (!(child instanceof ValueAnimator)) {
                continue;
            }
            ValueAnimator phase = (ValueAnimator) child;
            Long start = phaseStart.get(phase);
            // A phase not built by createAnimator counts as starting at 0.
            if (start == null) {
                start = 0L;
            }
            long local = Math.max(0, Math.min(playTime - start, phase.getDuration()));
            phase.setCurrentPlayTime(local);
        }
        return this;
    }
}
