/*
 * Runs one Step as an Animator. start keeps the listener, calls prepare, builds the animator
 * through createAnimator, registers itself as its listener and starts it. When the animation ends,
 * the step clears the animator and advances the listener, which must be a StepChain because of the
 * cast.
 */
package app.step;

import android.animation.Animator;

public abstract class AnimatedStep implements Step, Animator.AnimatorListener {
    public StepListener listener;
    public Animator animator;

    @Override
    public void resume() {
        if (this.animator != null) {
            this.animator.resume();
        }

    }

    @Override
    public void start(StepListener listener) {
        this.listener = listener;
        this.prepare();
        this.animator = this.createAnimator();
        this.animator.addListener(this);
        this.animator.start();
    }

    @Override
    public void cancel() {
        if (this.animator != null) {
            // Listeners are removed before cancel because Animator.cancel also fires
            // onAnimationEnd, which would otherwise move the chain on to the next step.
            this.animator.removeAllListeners();
            this.animator.cancel();
            this.animator = null;
        }

    }

    public abstract Animator createAnimator();

    public abstract void prepare();

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        this.animator = null;
        if (this.listener != null) {
            ((StepChain)this.listener).next();
        }

    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void pause() {
        if (this.animator != null) {
            this.animator.pause();
        }

    }
}
