/*
 * The pulse repeat listener posts this runnable on the main handler after a pulse set ends.
 * Running it starts a new pulse with the listener's text view, drawable and handle.
 */
package app.animation;

/**
 * 脉冲动画重启任务
 * ---------------------------------
 * 负责以相同参数重新启动脉冲动画
 */
public class PulseRestartTask implements Runnable {

    public final PulseRepeatListener listener;

    /**
     * 构造函数
     * ------------------------
     * 初始化脉冲动画重启任务
     *
     * @param listener 保存动画参数的脉冲动画重复监听器
     */
    public PulseRestartTask(PulseRepeatListener listener) {
        this.listener = listener;
    }

    /**
     * 执行重启任务
     * ------------------------
     * 使用监听器中保存的参数重新启动脉冲动画
     * ------------------------
     */
    @Override
    public void run() {
        ViewAnimations.pulseText(listener.textView, listener.scaleDrawable, listener.handle);
    }
}
