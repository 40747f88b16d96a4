package sdk.speech.core.indicator;

import android.animation.Animator;
import android.animation.ValueAnimator;

import app.callback.VoiceListener;

import c.i.a.animation.WebViewCallbacks;

/**
 * One page-indicator animation: it runs (or is set to a progress while the user drags) and hands
 * each new value to the indicator through the callback.
 */
public abstract class BaseAnimator {
    public static final long DEFAULT_DURATION = 350L;

    public final WebViewCallbacks.AnimatorCallback callback;
    public Animator animation;
    public long duration = DEFAULT_DURATION;

    /**
     * createAnimation runs from this constructor, before any subclass field initializer, so an
     * override must not read subclass fields.
     */
    public BaseAnimator(WebViewCallbacks.AnimatorCallback callback) {
        this.callback = callback;
        this.animation = createAnimation();
    }

    public abstract Animator createAnimation();

    /** Jumps to this fraction (0..1) of the animation, for drags. */
    public abstract BaseAnimator setProgress(float progress);

    public BaseAnimator setDuration(long duration) {
        this.duration = duration;
        // An AnimatorSet only gets the field changed; its phases keep the times they were built
        // with.
        if (animation instanceof ValueAnimator) {
            animation.setDuration(duration);
        }
        return this;
    }

    public void start() {
        // A running animation is left alone rather than started over.
        if (animation != null && !animation.isRunning()) {
            animation.start();
        }
    }

    /** Sets a ValueAnimator to the play time of this fraction. */
    protected void seek(float progress) {
        if (animation instanceof ValueAnimator) {
            ValueAnimator animator = (ValueAnimator) animation;
            // Skips an animator whose values are not set yet, so a drag before setup does nothing.
            // Example: duration 350, progress 0.4 gives 140 ms.
            if (animator.getValues() != null && animator.getValues().length > 0) {
                animator.setCurrentPlayTime((long) (progress * duration));
            }
        }
    }

    protected void report(VoiceListener value) {
        if (callback != null) {
            callback.resetIndicator(value);
        }
    }
}
