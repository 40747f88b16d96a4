package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 摇晃动画重复监听器
 * ---------------------------------
 * 控制摇晃动画的循环播放
 * <p>
 * 功能特点：
 * 1. 实现动画的重复播放
 * 2. 管理动画的延迟重启
 * 3. 保存动画相关的所有参数
 */
public class ShakeRepeatListener extends AnimatorListenerAdapter {

    public final View view;
    public final View rotateTarget;
    /**
     * reverse is passed unchanged to every restart, so the vertical direction never flips between
     * cycles.
     */
    public final boolean reverse;
    public final float[] amplitudes;
    public final ViewAnimations.AnimationHandle handle;

    /**
     * 构造函数
     * ------------------------
     * 初始化摇晃动画重复监听器
     *
     * @param view         动画目标视图
     * @param rotateTarget 旋转动画的目标视图，可以与 view 相同
     * @param reverse      动画方向是否反转
     *                     true：反向摇晃
     *                     false：正向摇晃
     * @param handle       动画句柄，用于控制动画生命周期
     * @param amplitudes   摇晃幅度参数
     */
    public ShakeRepeatListener(View view, View rotateTarget, boolean reverse,
                               ViewAnimations.AnimationHandle handle, float[] amplitudes) {
        this.view = view;
        this.rotateTarget = rotateTarget;
        this.reverse = reverse;
        this.handle = handle;
        this.amplitudes = amplitudes;
    }

    /**
     * 动画结束回调
     * ------------------------
     * 执行流程：
     * 1. 创建新的重启任务
     * 2. 设置 500ms 的延迟
     * 3. 更新动画句柄状态
     * ------------------------
     *
     * @param animation 刚结束的动画对象
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Unlike the wobble listener, this does not call super; the adapter's default does
        // nothing, so the behavior is the same.
        final ShakeRestartTask task = new ShakeRestartTask(this);
        ViewAnimations.mainHandler.postDelayed(task, 500);

        // The restart is posted before the handle is updated; both happen on the main thread, so
        // the task cannot run before the handle points to it.
        this.handle.animator = null;
        this.handle.pending = task;
    }
}
