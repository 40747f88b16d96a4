/*
 * The wobble repeat listener queues this runnable after each wobble. Running it calls playWobble
 * with the listener's view and handle, so the handle again points at a running animator.
 */
package app.animation;

/**
 * 摆动动画重启任务
 * ---------------------------------
 * 封装摆动动画的重启逻辑
 */
public class WobbleRestartTask implements Runnable {

    public final WobbleRepeatListener listener;

    /**
     * 构造函数
     * ------------------------
     * 初始化摆动动画重启任务
     *
     * @param listener 提供目标视图和动画句柄的监听器
     */
    public WobbleRestartTask(WobbleRepeatListener listener) {
        this.listener = listener;
    }

    /**
     * 执行重启任务
     * ------------------------
     * 使用监听器中的视图和动画句柄重新开始摆动动画
     * ------------------------
     */
    @Override
    public void run() {
        ViewAnimations.playWobble(listener.view, listener.handle);
    }
}
