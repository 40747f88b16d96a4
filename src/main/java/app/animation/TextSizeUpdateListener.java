package app.animation;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 文本大小动画更新监听器
 * ---------------------------------
 * 处理文本大小的动态变化
 * <p>
 * 功能特点：
 * 1. 实现文本大小的平滑过渡
 * 2. 以像素值更新文本大小
 */
public class TextSizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;

    /**
     * 构造函数
     * ------------------------
     * 初始化文本大小动画监听器
     *
     * @param textView 需要应用动画的文本视图
     */
    public TextSizeUpdateListener(TextView textView) {
        this.textView = textView;
    }

    /**
     * 动画更新回调
     * ------------------------
     * 执行流程：
     * 1. 获取当前动画值
     * 2. 设置新的文本大小
     * <p>
     * 注意事项：
     * 使用 TypedValue.COMPLEX_UNIT_PX 设置像素值
     * ------------------------
     *
     * @param animation 当前的动画对象
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Unboxing requires the animator to produce Float values, as ofFloat does.
        final float animatorValue = (float) animation.getAnimatedValue();
        // Values are taken as pixels, so the animator must be built from pixel sizes such as
        // getTextSize.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, animatorValue);
    }
}
