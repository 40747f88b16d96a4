package app.cancel;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Handler 任务取消实现
 * ---------------------------------
 * 封装 Handler 消息的取消操作
 * ------------------------
 * 作用说明：
 * 实现了 Cancelable 接口，用于取消 Handler 中的任务。
 * 通过弱引用持有 Runnable
 */
public class HandlerCancelable implements Cancelable {
    public final Handler handler;
    /**
     * The handler does not keep the cancelable's Runnable alive; if the Runnable was collected,
     * nothing is left to remove.
     */
    public final WeakReference<Runnable> runnableRef;

    /**
     * 构造函数
     * ------------------------
     * 初始化 Handler 取消对象
     *
     * @param handler  关联的 Handler
     * @param runnable 要取消的任务
     */
    public HandlerCancelable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnableRef = new WeakReference<>(runnable);
    }

    /**
     * 取消 Handler 任务
     * ------------------------
     * 执行流程：
     * 1. 获取任务引用
     * 2. 检查任务是否仍然存在
     * 3. 从 Handler 中移除任务（如果存在）
     * ------------------------
     */
    @Override
    public void cancel() {
        final Runnable runnable = runnableRef.get();
        if (runnable != null) {
            // removeCallbacks drops every pending post of this Runnable on the handler, not just
            // one.
            handler.removeCallbacks(runnable);
        }
    }
}
