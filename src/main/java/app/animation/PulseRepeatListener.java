package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import c.i.a.drawable.ScaleAnimDrawable;

/**
 * 脉冲动画重复监听器
 * ---------------------------------
 * 控制文本脉冲动画的循环播放
 * <p>
 * 功能特点：
 * 1. 实现动画的重复播放
 * 2. 管理动画的延迟重启
 */
public class PulseRepeatListener extends AnimatorListenerAdapter {

    public final TextView textView;
    public final ScaleAnimDrawable scaleDrawable;
    public final ViewAnimations.AnimationHandle handle;

    /**
     * 构造函数
     * ------------------------
     * 初始化脉冲动画重复监听器
     *
     * @param textView      目标文本视图
     * @param scaleDrawable 缩放动画绘制对象
     * @param handle        动画句柄，用于控制动画生命周期
     */
    public PulseRepeatListener(TextView textView, ScaleAnimDrawable scaleDrawable,
                               ViewAnimations.AnimationHandle handle) {
        this.textView = textView;
        this.scaleDrawable = scaleDrawable;
        this.handle = handle;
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
        final PulseRestartTask task = new PulseRestartTask(this);
        // 500 ms pause between pulse cycles; canceling the handle removes this task.
        ViewAnimations.mainHandler.postDelayed(task, 500);

        // Clearing animator makes resume post the pending task instead of resuming an ended
        // animator.
        this.handle.animator = null;
        this.handle.pending = task;
    }
}
