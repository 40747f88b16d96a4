/*
 * Plays an ad's entrance animation as one step in a step chain. The ad image layout flips from
 * edge-on to facing forward while a second view fades in, and then the chain is told to advance.
 * start makes the container visible, builds a fresh AnimatorSet through createAnimator and listens
 * to it itself. When the set ends, onAnimationEnd moves the chain on and, if closeOnEnd is set,
 * starts the close countdown or shows the close views at once. When the countdown finishes,
 * CountDownFinishListener reveals hintView.
 */
package app.voice.page;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.step.AnimatedStep;
import app.step.Step.StepListener;
import app.step.StepChain;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

/**
 * 广告入场动画步骤
 * 
 * 职责：
 * 1. 执行广告图片的3D翻转入场动画
 * 2. 同时执行透明度渐变
 * 3. 动画完成后触发关闭按钮倒计时逻辑
 */
public class AdEntranceAnimation extends AnimatedStep {
    
    // ========== 动画参数常量 ==========
    private static final float ROTATE_FROM_X = -90f;    // 翻转起始角度（侧面）
    private static final float ROTATE_TO_X = 0f;        // 翻转结束角度（正面）
    private static final float ALPHA_FROM = 0f;         // 透明度起始值（完全透明）
    private static final float ALPHA_TO = 1f;           // 透明度结束值（完全显示）
    private static final long ALPHA_DURATION = 500;     // 透明度渐变时长（毫秒）
    
    // ========== View引用 ==========
    public final View container;                               // 容器View，用于控制整体显隐
    public XlxVoiceCustomVoiceImage voiceImage;                   // 广告图片View
    public View fadeView;                           // 透明度渐变的View
    public View hintView;                           // 倒计时结束后显示的View
    public final CountDownTextView countDownView;                 // 倒计时View
    
    // ========== 其他参数 ==========
    public final boolean closeOnEnd;                   // 是否在动画结束后启动关闭倒计时
    public SingleAdDetailResult adDetail;                    // 广告详情
    
    /**
     * All views passed here are dereferenced later without null checks, so each must be non-null
     * except adDetail.
     */
    public AdEntranceAnimation(View container, 
                               XlxVoiceCustomVoiceImage voiceImage,
                               View fadeView,
                               View hintView,
                               CountDownTextView countDownView,
                               boolean closeOnEnd,
                               SingleAdDetailResult adDetail) {
        this.container = container;
        this.voiceImage = voiceImage;
        this.fadeView = fadeView;
        this.countDownView = countDownView;
        this.closeOnEnd = closeOnEnd;
        this.hintView = hintView;
        this.adDetail = adDetail;
    }
    
    /**
     * The animator is rebuilt on every start, so each run resets the rotation to -90 and the alpha
     * to 0 again.
     */
    @Override
    public void start(StepListener listener) {
        // 保存监听器引用
        this.listener = listener;
        
        // 让容器可见，开始动画
        container.setVisibility(View.VISIBLE);
        // 将createAnimator()创建的动画对象赋值给基类的animator字段
        animator = createAnimator();
        animator.addListener(this); // 监听自己（用于处理动画结束回调）
        animator.start();
    }
    
    /**
     * Only the fade has an explicit duration; the flip uses ObjectAnimator's default duration, and
     * the set ends when the longer of the two finishes.
     */
    @Override
    public Animator createAnimator() {
        // 设置初始状态：旋转-90度（从侧面开始）
        voiceImage.getVoiceImageLayout().setRotationX(ROTATE_FROM_X);
        
        // 创建3D翻转动画：从侧面旋转到正面
        Animator rotateAnim = ObjectAnimator.ofFloat(
            voiceImage.getVoiceImageLayout(), "rotationX", 
            ROTATE_FROM_X, ROTATE_TO_X);   // 从-90度到0度
        // Visibility is switched on only once rotation begins, while the layout is still at -90
        // degrees, so it appears edge-on instead of popping in facing forward.
        rotateAnim.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 动画开始时显示图片
                voiceImage.getVoiceImageLayout().setVisibility(View.VISIBLE);
            }
        });
        // 创建透明度渐变动画
        fadeView.setAlpha(ALPHA_FROM);  // 初始完全透明
        Animator alphaAnim = ObjectAnimator.ofFloat(fadeView, "alpha", 
            ALPHA_FROM, ALPHA_TO);      // 从透明到不透明
        alphaAnim.setDuration(ALPHA_DURATION);
        
        // 组合动画：旋转 + 透明度渐变同时进行
        AnimatorSet set = new AnimatorSet();
        set.play(rotateAnim).with(alphaAnim);
        
        return set;
    }
    
    @Override
    public void prepare() {
        // 初始化UI状态：显示容器
        container.setVisibility(View.VISIBLE);
    }
    
    /**
     * Because the listener is cast to StepChain, start must be given a StepChain or this throws.
     * next() also runs before the close logic, so the following step starts first.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // 释放动画对象
        animator = null;
        // 通知监听器，进入下一步
        if (listener != null) {
            ((StepChain)listener).next();
        }
        
        // 启动广告关闭按钮的倒计时逻辑
        if (closeOnEnd) {
            // A null adDetail takes the else branch. A null readingTips throws inside the try, and
            // the catch then shows both views. For example, if getCloseWaitSecond returns 5, a
            // 5-second countdown runs and hintView appears when it ends; if it returns 0, both
            // views appear immediately.
            try {
                // 检查广告详情，获取关闭等待时间
                if (adDetail != null && adDetail.readingTips.getCloseWaitSecond() > 0) {
                    // 有关闭等待时间：先倒计时，结束后显示提示
                    countDownView.setOnCountDownListener(new CountDownFinishListener(this));
                    countDownView.startCountDown(adDetail.readingTips.getCloseWaitSecond(), null);
                } else {
                    // 无关闭等待时间：直接显示关闭按钮
                    countDownView.setVisibility(View.VISIBLE);
                    hintView.setVisibility(View.VISIBLE);
                }
            } catch (Throwable t) {
                // 异常情况兜底：显示关闭按钮
                countDownView.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.VISIBLE);
            }
        }
    }
}
