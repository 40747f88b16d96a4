package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 摆动动画重复播放监听器
 * ---------------------------------
 * 处理摆动动画的重复播放逻辑
 * <p>
 * 功能特点：
 * 1. 实现动画的无限循环播放
 * 2. 处理动画的延迟重启
 * <p>
 * 技术特点：
 * 1. 使用 AnimatorListenerAdapter 简化事件处理
 * 2. 使用 Handler 实现动画延迟
 * 3. 通过 WobbleRestartTask 实现动画重启
 */
public class WobbleRepeatListener extends AnimatorListenerAdapter {

    public final View view;
    public final ViewAnimations.AnimationHandle handle;

    /**
     * 构造函数
     * ------------------------
     * 初始化摆动动画监听器
     *
     * @param view   需要执行动画的视图对象
     * @param handle 动画句柄，用于控制动画的生命周期
     */
    public WobbleRepeatListener(View view, ViewAnimations.AnimationHandle handle) {
        this.view = view;
        this.handle = handle;
    }

    /**
     * 动画结束回调
     * ------------------------
     * 执行流程：
     * 1. 创建新的重启任务
     * 2. 清空当前动画引用
     * 3. 保存重启任务引用
     * 4. 延迟 100ms 执行
     * ------------------------
     *
     * @param animation 刚结束的动画对象
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // 创建重启任务
        final WobbleRestartTask task = new WobbleRestartTask(this);
        // The animator is cleared so that pause and resume act on the pending task during the gap.
        handle.animator = null;
        handle.pending = task;

        // 延迟 100ms 后重启动画
        ViewAnimations.mainHandler.postDelayed(task, 100);
    }
}
