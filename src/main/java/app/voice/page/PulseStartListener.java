/*
 * Runs when the hand's bounce ends: it shows the bottom guide container and plays a sequence that
 * first slides and fades the container in, then pulses each child in turn. It stores that set as
 * the owner's bounceAnimator so BounceGuide's pause and resume control it, and GuideEndListener
 * reports its end to onPlayFinished.
 */
package app.voice.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;

public class PulseStartListener extends AnimatorListenerAdapter {
    public final BounceGuide owner;

    public PulseStartListener(BounceGuide owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 显示底部引导容器
        owner.guideContainer.setVisibility(View.VISIBLE);
        // The offset is set before getTranslationY is read below, so the slide starts from it and
        // ends at 0.
        owner.guideContainer.setTranslationY(owner.activity.getResources().getDimension(R.dimen.xlx_voice_dp_105));
        // 开启底部引导弹出的放大缩小动画
        AnimatorSet pulseOut = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        ObjectAnimator animatorY =
                ObjectAnimator.ofPropertyValuesHolder(owner.guideContainer,
                        PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                        PropertyValuesHolder.ofFloat("translationY", owner.guideContainer.getTranslationY(), 0f));
        animatorY.setDuration(500);
        animators.add(animatorY);
        // Each child pulses from 1 to 1.2 and back over one second; with three children the whole
        // set lasts 500 + 3 × 1000 = 3500 ms.
        for (int i = 0; i < owner.guideContainer.getChildCount(); i++) {
            View target = owner.guideContainer.getChildAt(i);
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f);
            scaleAnimator.setDuration(1000);
            scaleAnimator.addUpdateListener(new ScaleUpdateListener(target));
            animators.add(scaleAnimator);
        }
        pulseOut.playSequentially(animators);
        pulseOut.addListener(new GuideEndListener(owner));
        pulseOut.start();
        owner.bounceAnimator = pulseOut;
    }
}
