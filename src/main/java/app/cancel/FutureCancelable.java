package app.cancel;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Future 任务取消实现
 * ---------------------------------
 * 封装 Future 任务的取消操作
 * <p>
 * 作用说明：
 * 继承自 AtomicReference 并实现 Cancelable 接口，
 * 用于取消异步任务（Future）
 */
public class FutureCancelable extends AtomicReference<Future<?>> implements Cancelable {

    /**
     * 构造函数
     * ------------------------
     * 初始化 Future 取消对象
     *
     * @param future 要取消的 Future 任务
     */
    public FutureCancelable(Future<?> future) {
        super(future);
    }

    /**
     * 取消 Future 任务
     * ------------------------
     * 执行流程：
     * 1. 原子性地取出当前 Future 引用并置空
     * 2. 检查 Future 是否已取消或完成
     * 3. 如果未取消且未完成，以中断方式取消
     * ------------------------
     */
    @Override
    public void cancel() {
        // getAndSet(null) makes cancel idempotent: only the first caller gets the Future, so
        // concurrent or repeated calls never cancel it twice.
        Future<?> future = getAndSet(null);
        if (future != null && !future.isCancelled() && !future.isDone()) {
            // Passing true interrupts the running thread, so the task must tolerate interruption.
            future.cancel(true);
        }
    }
}
