package app.util;

/**
 * One tick of a {@link PeriodicTaskScheduler}: hands the scheduler's task to the main thread.
 */
public class PostRunnable implements Runnable {

    public final PeriodicTaskScheduler scheduler;

    public PostRunnable(PeriodicTaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        // The task is read on every tick, so clearing scheduler.task stops the posts without
        // stopping the ticks.
        Runnable task = scheduler.task;
        if (task != null) {
            // The tick runs on whatever thread fires it, but the task itself always runs on the
            // main thread.
            scheduler.mainHandler.post(task);
        }
    }
}
