/*
 * Animates a selected-dot indicator as it moves between two dot centres, in two back-to-back
 * phases: first the edge facing the target moves, then the trailing edge. configure builds both
 * phases as ValueAnimators inside an AnimatorSet, resets the edges to the starting dot and
 * reapplies the stored duration. Each frame updates left or right and reports a fresh Range2.
 * setProgress seeks the phases by hand for scroll-driven use.
 */
package sdk.speech.core.indicator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.callback.VoiceListener;

import c.i.a.animation.WebViewCallbacks;
import c.i.a.model.Range2;

/**
 * The selected dot crawls like a worm: its leading edge stretches to the new dot, then its
 * trailing edge follows. Reports the worm's edges as a Range2 (start: left, end: right).
 */
public class WormAnimator extends BaseAnimator {
    public int fromCoordinate;
    public int toCoordinate;
    public int radius;
    public boolean forward;
    /**
     * The current edges in pixels; each phase changes only one of them.
     */
    protected int left;
    protected int right;
    private AnimatorSet phases;

    public WormAnimator(WebViewCallbacks.AnimatorCallback callback) {
        super(callback);
    }

    @Override
    public Animator createAnimation() {
        // An empty set until configure replaces it with the two phases.
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        return set;
    }

    /** Rebuilds the two phases for a move between two dot centres. */
    public WormAnimator configure(int fromCoordinate, int toCoordinate, int radius, boolean forward) {
        this.fromCoordinate = fromCoordinate;
        this.toCoordinate = toCoordinate;
        this.radius = radius;
        this.forward = forward;
        // Example: moving from 100 to 200 with radius 10 starts with left 90 and right 110.
        left = fromCoordinate - radius;
        right = fromCoordinate + radius;
        ValueAnimator stretch;
        ValueAnimator follow;
        if (forward) {
            // Going forward, right stretches from 110 to 210 first and then left follows from 90
            // to 190, so midway the worm is 120 wide.
            stretch = edge(fromCoordinate + radius, toCoordinate + radius, true);
            follow = edge(fromCoordinate - radius, toCoordinate - radius, false);
        } else {
            // Going backward to 0, left stretches from 90 to -10 first and then right follows from
            // 110 to 10.
            stretch = edge(fromCoordinate - radius, toCoordinate - radius, false);
            follow = edge(fromCoordinate + radius, toCoordinate + radius, true);
        }
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.playSequentially(stretch, follow);
        phases = set;
        animation = set;
        // Applies the duration stored earlier to the new phases, which otherwise keep
        // ValueAnimator's default length.
        withDuration(duration);
        return this;
    }

    /** An animator of one edge; rightEdge tells which edge it moves. */
    private ValueAnimator edge(int from, int to, final boolean rightEdge) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(a -> {
            if (rightEdge) {
                right = (int) a.getAnimatedValue();
            } else {
                left = (int) a.getAnimatedValue();
            }
            // Every frame of either phase reports both edges, the one moving and the one at rest.
            report(currentValue());
        });
        return animator;
    }

    protected VoiceListener currentValue() {
        Range2 value = new Range2();
        value.start = left;
        value.end = right;
        return value;
    }

    /** Each phase takes half of the duration. */
    public WormAnimator withDuration(long duration) {
        this.duration = duration;
        if (animation instanceof AnimatorSet) {
            for (Animator child : ((AnimatorSet) animation).getChildAnimations()) {
                if (child == phases) {
                    for (Animator phase : phases.getChildAnimations()) {
                        phase.setDuration(duration / 2);
                    }
                } else {
                    // After configure the animation is the phase set itself, so each of its
                    // children takes half: a duration of 600 gives 300 per phase.
                    child.setDuration(animation == phases ? duration / 2 : duration);
                }
            }
        }
        return this;
    }

    @Override
    public WormAnimator setProgress(float progress) {
        if (animation instanceof AnimatorSet) {
            seekPhases((AnimatorSet) animation, progress);
        }
        if (phases != null && phases != animation) {
            seekPhases(phases, progress);
        }
        return this;
    }

    /** Sets the phases played one after another to this fraction of their total time. */
    protected void seekPhases(AnimatorSet phases, float progress) {
        // Example: duration 600 and progress 0.75 give 450 ms; the first phase gets its full 300
        // and the second gets 150.
        long playTime = (long) (progress * duration);
        for (Animator child : phases.getChildAnimations()) {
            if (!(child instanceof ValueAnimator)) {
                continue;
            }
            ValueAnimator phase = (ValueAnimator) child;
            // Clamped between 0 and the phase's length, so earlier phases end full and later ones
            // stay at their start.
            long phaseTime = Math.max(0, Math.min(playTime, phase.getDuration()));
            phase.setCurrentPlayTime(phaseTime);
            playTime -= phaseTime;
        }
    }
}
