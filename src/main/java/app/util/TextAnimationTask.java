package app.util;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.widget.TextView;

import app.animation.AnimationDetachListener;
import app.animation.TextSizeUpdateListener;
import app.animation.ViewAnimations;
import c.i.a.drawable.ProgressMaskDrawable;
import c.i.a.drawable.ScaleAnimDrawable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

/**
 * Runnable that starts one looping emphasis animation on a button's text view, chosen by the style
 * config's animation show type (1 scale, 2 text size, 3 shake, 4 progress mask).
 */
public class TextAnimationTask implements Runnable {
    public final TextView textView;

    public final OverPageResult.ButtonStyleConfig config;
    public TextAnimationTask(TextView textView, OverPageResult.ButtonStyleConfig config) {
        this.textView = textView;
        this.config = config;
    }


    @Override
    public void run() {
        // A detached view is skipped, so nothing starts on a view that is not on screen.
        if (textView.isAttachedToWindow()) {
            int animationShowType = config.getAnimationShowType();
            int tagKey = R.id.xlx_voice_tag_animation_disposable;
            // 已经设置过动画则不再重复设置
            if (textView.getTag(tagKey) == null) {
                // Stays null for any unknown show type, so no tag is set and a later run may try
                // again.
                Object disposable = null;
                if (animationShowType == 1) {
                    disposable = ViewAnimations.startLooping(textView, 800L, 0.95F, 1.05F);
                } else if (animationShowType == 2) {
                    // Text size pulses between 95% and 120% of the current size, e.g. 40px goes
                    // 38px to 48px and back every 600 ms.
                    ValueAnimator animator = ValueAnimator.ofFloat(textView.getTextSize() * 0.95F, textView.getTextSize() * 1.2F);
                    animator.addUpdateListener(new TextSizeUpdateListener(textView));
                    animator.setDuration(600L);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.start();
                    ViewAnimations.AnimationHandle animationDisposable = new ViewAnimations.AnimationHandle(animator);
                    disposable = animationDisposable;
                    // The listener disposes the animator on detach; without it the infinite
                    // animator would keep running after the view leaves the window.
                    textView.addOnAttachStateChangeListener(new AnimationDetachListener(animationDisposable));
                } else if (animationShowType == 3) {
                    disposable = ViewAnimations.startWobble(textView);
                } else if (animationShowType == 4) {
                    ViewAnimations.AnimationHandle animationDisposable = new ViewAnimations.AnimationHandle();
                    ProgressMaskDrawable maskDrawable = null;
                    // The mask drawable may be the background itself or wrapped once inside a
                    // ScaleAnimDrawable; deeper nesting is not searched.
                    Drawable background = textView.getBackground();
                    if (background instanceof ProgressMaskDrawable) {
                        maskDrawable = (ProgressMaskDrawable) background;
                    } else if (background instanceof ScaleAnimDrawable) {
                        DrawableWrapper wrapper = (ScaleAnimDrawable) background;
                        if (wrapper.getDrawable() instanceof ProgressMaskDrawable) {
                            maskDrawable = (ProgressMaskDrawable) wrapper.getDrawable();
                        }
                    }
                    if (maskDrawable != null) {
                        ViewAnimations.startMaskAnimation(textView, maskDrawable, animationDisposable);
                        textView.addOnAttachStateChangeListener(new AnimationDetachListener(animationDisposable));
                    }
                    // The disposable is stored even when no mask drawable was found, so type 4 is
                    // marked as done either way.
                    disposable = animationDisposable;
                }
                if (disposable != null) {
                    // The tag marks the view as animated and keeps the disposable reachable for
                    // later cancellation.
                    textView.setTag(tagKey, disposable);
                }
            }
        }
    }
}
