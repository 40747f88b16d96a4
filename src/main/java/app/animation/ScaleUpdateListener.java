package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 缩放动画监听器
 * ---------------------------------
 * 处理视图的缩放动画更新
 * <p>
 * 功能特点：
 * 1. 控制视图缩放效果
 * 2. 同时处理 X 轴和 Y 轴的缩放
 */
public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    /**
     * 构造函数
     * ------------------------
     * 初始化缩放动画监听器
     *
     * @param view 要执行缩放动画的视图对象
     */
    public ScaleUpdateListener(View view) {
        this.view = view;
    }

    /**
     * 更新缩放动画
     * ------------------------
     * 执行流程：
     * 1. 从动画对象获取当前缩放值
     * 2. 设置视图的 X 轴缩放
     * 3. 设置视图的 Y 轴缩放
     * ------------------------
     *
     * @param animation 提供当前动画进度的属性动画对象
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final View v = view;
        // The animator must produce Float values (as from ofFloat); any other type fails this
        // cast.
        final Float value = (Float) animation.getAnimatedValue();
        // X and Y get the same value, so the scale stays uniform.
        v.setScaleX(value);
        v.setScaleY(value);
    }
}
