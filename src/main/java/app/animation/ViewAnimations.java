/*
 * Starts looping view animations and ties each one to an AnimationHandle that can cancel, pause or
 * resume it. Shake, wobble and pulse are finite sequences that loop through repeat listeners. When
 * a set ends, its listener clears handle.animator, stores a restart task in handle.pending and
 * posts it on mainHandler. The task then calls back into playShake, playWobble or pulseText, which
 * reset pending and store the new animator. startLooping, spin and startMaskAnimation repeat on
 * their own through a repeat count. The entry points that create their own handle also register a
 * detach listener, so the animation is cancelled when the view leaves the window.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

import c.i.a.drawable.ProgressMaskDrawable;
import c.i.a.drawable.ScaleAnimDrawable;

/**
 * 视图动画管理类
 * 提供各种视图动画效果的实现和管理
 */
public class ViewAnimations {

    /**
     * 主线程Handler
     * <p>
     * <p>
     * 用于在主线程上延迟重启循环动画
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 摇晃动画
     * <p>
     * <p>
     * 使用预定义的偏移量参数创建摇晃动画
     *
     * @param view 要应用摇晃的视图
     * @return 动画控制句柄，可用于取消动画
     */
    public static AnimationHandle shake(View view) {
        // The same view is both translated and rotated. The two dimension offsets become the
        // translationX keyframes, the second negated, so the view moves from a positive to a
        // negative horizontal offset.
        final Resources r = view.getContext().getResources();
        return animateShake(view, view, r.getDimensionPixelOffset(R.dimen.xlx_voice_dp_7),
                -r.getDimensionPixelOffset(R.dimen.xlx_voice_dp_30));
    }

    /**
     * 循环缩放动画
     * <p>
     * <p>
     * 创建一个循环的缩放动画效果
     *
     * @param view     目标视图
     * @param duration 单次动画时长
     * @param values   缩放值数组，定义动画的缩放过程
     * @return 动画控制句柄
     */
    public static AnimationHandle startLooping(View view, long duration, float... values) {

        // 创建浮点类型的属性动画
        ValueAnimator va = ValueAnimator.ofFloat(values);
        // Duration covers one pass. With REVERSE, every other repeat plays the values backwards:
        // values 1, 1.2 give 1→1.2→1→1.2 and so on, with no jump at the seams.
        va.setDuration(duration);
        // 设置无限循环
        va.setRepeatCount(ValueAnimator.INFINITE);
        // 设置重复模式为往返播放
        va.setRepeatMode(ValueAnimator.REVERSE);
        // 添加更新监听器
        va.addUpdateListener(new ScaleUpdateListener(view));
        // The animator is started before the handle exists. The handle only needs the reference so
        // that cancel, pause and resume can reach it.
        va.start();

        // 创建动画控制句柄
        AnimationHandle animationHandle = new AnimationHandle(va);
        // 添加视图附加状态监听器，在视图分离时取消动画
        view.addOnAttachStateChangeListener(new AnimationDetachListener(animationHandle));
        return animationHandle;
    }

    /**
     * 摇晃动画动画实现
     * <p>
     * <p>
     * 创建并执行摇晃动画效果
     *
     * @param view         动画目标视图
     * @param rotateTarget 旋转的目标视图
     * @param amplitudes   摇晃幅度参数
     * @return 动画控制句柄
     */
    public static AnimationHandle animateShake(View view, View rotateTarget, float... amplitudes) {


        // The handle starts empty. playShake fills in the animator, and the repeat listener later
        // swaps it for a pending restart task.
        AnimationHandle animationHandle = new AnimationHandle();
        // 开始执行摇晃动画
        playShake(view, rotateTarget, false, animationHandle, amplitudes);
        // 添加视图附加状态监听器
        rotateTarget.addOnAttachStateChangeListener(new AnimationDetachListener(animationHandle));
        // The detach listener sits on rotateTarget rather than view, so detaching the rotated view
        // is what cancels this loop.
        return animationHandle;
    }

    /**
     * 旋转动画
     * <p>
     * <p>
     * 创建无限循环的旋转动画效果
     *
     * @param view     要旋转的视图
     * @param duration 单次旋转时长
     */
    public static void spin(View view, long duration) {
        // Rotation from 0 to 360 with a linear interpolator and infinite repeat gives a
        // constant-speed spin. The end angle equals the start modulo a full turn, so repeats show
        // no visible jump.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        animator.setDuration(duration);
        // 设置无限循环
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        // 设置线性插值器
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        // The handle is not returned; only the detach listener holds it, so this spin stops when
        // the view is detached.
        AnimationHandle animationHandle = new AnimationHandle(animator);
        view.addOnAttachStateChangeListener(new AnimationDetachListener(animationHandle));
    }

    /**
     * 摇晃动画动画实现
     * <p>
     * <p>
     * 创建并执行摇晃动画效果
     *
     * @param view            动画目标视图
     * @param rotateTarget    旋转的目标视图
     * @param reverse         动画方向是否反转
     * @param animationHandle 记录当前动画的控制句柄
     * @param amplitudes      摇晃幅度参数
     */
    public static void playShake(View view, View rotateTarget, boolean reverse, AnimationHandle animationHandle, float... amplitudes) {
        // 重置视图位置
        view.setTranslationY(0);
        // Both translations are zeroed on every cycle, including restarts posted by
        // ShakeRepeatListener.
        view.setTranslationX(0);
        // 根据方向调整偏移
        int offset = reverse ? -1 : 1;
        // offset is 1 or -1 and flips the sign of both vertical keyframes. With reverse false, the
        // view moves from the first offset below to the second above, and true mirrors that.
        // animateShake passes false and restarts copy the flag, so shakes started there keep one
        // direction.
        final Resources r = view.getContext().getResources();

        // 创建水平摇晃动画
        final ObjectAnimator x = ObjectAnimator.ofFloat(view, "translationX", amplitudes);
        x.setDuration(300);
        // 创建垂直摇晃动画
        final ObjectAnimator y = ObjectAnimator.ofFloat(view, "translationY",
                r.getDimensionPixelOffset(R.dimen.xlx_voice_dp_15) * offset,
                -r.getDimensionPixelOffset(R.dimen.xlx_voice_dp_7) * offset);
        // x and y both last 300 ms and run together. The rotation has no duration set, so it uses
        // the animator default.
        y.setDuration(300);
        // 创建旋转动画
        final ObjectAnimator rotate = ObjectAnimator.ofFloat(rotateTarget, "rotation", 0, 15, 0, 15, 0);

        // 组合所有动画
        AnimatorSet animatorSet = new AnimatorSet();
        // Order within one cycle: horizontal and vertical moves together, then rotateTarget tilts
        // 0,15,0,15,0 degrees, which is two tilts.
        animatorSet.play(x).with(y).before(rotate);
        // 添加动画监听器，实现循环摇晃效果
        animatorSet.addListener(new ShakeRepeatListener(view, rotateTarget, reverse, animationHandle, amplitudes));
        // When the set ends, ShakeRepeatListener posts a ShakeRestartTask after 500 ms. cancel()
        // removes listeners before ending the set, so a cancelled shake queues no restart.
        animatorSet.start();

        // When this runs from a restart task, that task is still in pending. Clearing it and
        // storing the new set keeps cancel, pause and resume acting on the live animation.
        animationHandle.pending = null;
        animationHandle.animator = animatorSet;
    }

    /**
     * 摆动动画，结束后延迟重启
     *
     * @param view            要摆动的视图
     * @param animationHandle 记录当前动画的控制句柄
     */
    public static void playWobble(View view, AnimationHandle animationHandle) {
        // The keyframes swing 6 degrees each way, then 3 degrees each way, over 700 ms. They end
        // at 0, so the next cycle starts upright.
        final ObjectAnimator wobble = ObjectAnimator.ofFloat(view, "rotation", 0, 6, 0, -6, 0, 3, 0, -3, 0);
        wobble.setDuration(700);
        // Each end posts a WobbleRestartTask after 100 ms, which calls this method again. The loop
        // runs until cancel removes the listener or the restart task.
        wobble.addListener(new WobbleRepeatListener(view, animationHandle));
        wobble.start();
        // pending is cleared because this call is either the first start or the restart task that
        // was pending.
        animationHandle.pending = null;
        animationHandle.animator = wobble;
    }

    /**
     * 文本脉动动画
     * <p>
     * <p>
     * 创建文本的脉动效果动画
     *
     * @param textView        目标文本视图
     * @param scaleDrawable   缩放动画绘制对象
     * @param animationHandle 记录当前动画的控制句柄
     */
    public static void pulseText(final TextView textView, final ScaleAnimDrawable scaleDrawable, AnimationHandle animationHandle) {
        // 创建文本大小变化动画
        final ValueAnimator text = ValueAnimator.ofFloat(1F, 1.1F, 1F);
        text.setDuration(200);
        // The base size is read once per cycle. Each cycle ends at factor 1F, so a restart reads
        // the size back at its start value: 20 px goes 20→22→20.
        final float textSize = textView.getTextSize();
        text.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // One factor drives both the drawable's scaleFactor and the text size.
                // COMPLEX_UNIT_PX is used because getTextSize already returns pixels, so no unit
                // conversion is applied on top.
                final Float factor = (Float) animation.getAnimatedValue();
                scaleDrawable.scaleFactor = factor;
                scaleDrawable.invalidateSelf();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * factor);
            }
        });

        // 创建动画绘制动画
        final ValueAnimator drawable = ValueAnimator.ofFloat(0F, 1F);
        // The second phase sweeps animProgress from 0 to 1 over 800 ms, using the animated
        // fraction, after the text pulse finishes.
        drawable.setDuration(800);
        drawable.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scaleDrawable.animProgress = animation.getAnimatedFraction();
                scaleDrawable.invalidateSelf();
            }
        });

        // 创建脉动循环动画
        final AnimatorSet animatorSet = new AnimatorSet();
        // One cycle is a 200 ms pulse followed by an 800 ms sweep, 1000 ms in all.
        // PulseRepeatListener then waits 500 ms before the next cycle.
        animatorSet.playSequentially(text, drawable);
        animatorSet.addListener(new PulseRepeatListener(textView, scaleDrawable, animationHandle));

        // The handle points at the new set before start(), so it already holds the set once the
        // set is running.
        animationHandle.pending = null;
        animationHandle.animator = animatorSet;
        animatorSet.start();
    }

    /**
     * Sweeps the mask's progress from 0 to 100 over and over, so the dimmed part shrinks from the
     * left until the whole view is lit, then starts again.
     */
    public static void startMaskAnimation(final View view, final ProgressMaskDrawable maskDrawable, AnimationHandle animationHandle) {
        // The value counts 0 to 100 over 1500 ms and repeats forever with the default restart
        // mode, so progress goes from 100 back to 0 at each repeat.
        final ValueAnimator va = ValueAnimator.ofInt(0, 100);
        va.setDuration(1500);
        va.setRepeatCount(ValueAnimator.INFINITE);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                maskDrawable.progress = (Integer) animation.getAnimatedValue();
                maskDrawable.invalidateSelf();
                // The host view is invalidated as well as the drawable, so it redraws with the new
                // progress on every frame.
                view.invalidate();
            }
        });
        // No detach listener is added here, so this infinite animator stops only through the
        // caller's handle.
        animationHandle.pending = null;
        animationHandle.animator = va;
        va.start();
    }

    /**
     * 循环摆动动画
     *
     * @param view 目标视图
     * @return 动画控制句柄
     */
    public static AnimationHandle startWobble(View view) {
        final AnimationHandle animationHandle = new AnimationHandle();
        playWobble(view, animationHandle);
        // The detach listener cancels both a running wobble and a WobbleRestartTask waiting on
        // mainHandler.
        view.addOnAttachStateChangeListener(new AnimationDetachListener(animationHandle));

        return animationHandle;
    }

    /**
     * 动画控制句柄类
     * <p>
     * <p>
     * 用于控制和管理动画的执行状态
     */
    public static class AnimationHandle {
        /**
         * pending is the restart task queued on mainHandler between cycles, and animator is the
         * running animator. The play methods and repeat listeners set one and clear the other, so
         * during a loop only one of them is non-null.
         */
        public Runnable pending;
        public Animator animator;

        public AnimationHandle() {
        }

        public AnimationHandle(Animator animator) {
            this.animator = animator;
        }

        /**
         * 取消动画
         * <p>
         * <p>
         * 停止动画并清理相关资源
         */
        public void cancel() {

            // Listeners are removed before end(), because end() fires onAnimationEnd and a repeat
            // listener would otherwise queue another restart.
            if (animator != null) {
                animator.removeAllListeners();
                animator.end();
                animator = null;
            }

            // This removes a restart that is queued between cycles.
            if (pending != null) {
                mainHandler.removeCallbacks(pending);
                pending = null;
            }
        }

        /**
         * 暂停动画
         * <p>
         * <p>
         * 暂停当前正在执行的动画
         */
        public void pause() {

            if (animator != null) {
                animator.pause();
            }

            if (pending != null) {
                // pending is kept rather than cleared, so resume() can post it again.
                mainHandler.removeCallbacks(pending);
            }
        }

        /**
         * 恢复动画
         * <p>
         * <p>
         * 继续执行已暂停的动画
         */
        public void resume() {

            // A non-null animator is resumed. Otherwise the loop was between cycles, and the task
            // is posted at once, skipping the rest of its delay.
            if (animator != null) {
                animator.resume();
            } else if (pending != null) {
                mainHandler.post(pending);
            }
        }
    }

    /**
     * 动画附加状态监听适配器
     * <p>
     * <p>
     * 监听视图的附加和分离状态
     */
    public static abstract class AttachAdapter implements View.OnAttachStateChangeListener {

        /**
         * 视图附加到窗口时的回调
         */
        @Override
        public void onViewAttachedToWindow(View v) {
            // 默认不做任何处理
        }
    }
}
