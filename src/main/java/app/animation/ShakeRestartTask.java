/*
 * The shake repeat listener posts this runnable after each shake set ends. When the delay expires,
 * it replays the shake with the same views, direction, amplitudes and handle, and the handle then
 * records the new set.
 */
package app.animation;

/**
 * 摇晃动画重启任务
 * ---------------------------------
 * 负责以相同参数重新启动摇晃动画
 */
public class ShakeRestartTask implements Runnable {

    public final ShakeRepeatListener listener;

    /**
     * 构造函数
     * ------------------------
     * 初始化摇晃动画重启任务
     *
     * @param listener 保存动画参数的摇晃动画重复监听器
     */
    public ShakeRestartTask(ShakeRepeatListener listener) {
        this.listener = listener;
    }

    /**
     * 执行重启任务
     * ------------------------
     * 使用监听器中保存的参数重新启动摇晃动画
     * ------------------------
     */
    @Override
    public void run() {
        ViewAnimations.playShake(listener.view, listener.rotateTarget,
                listener.reverse, listener.handle, listener.amplitudes);
    }
}
