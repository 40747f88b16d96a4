package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs the task at a fixed rate on a background thread, posting through PostRunnable with a
 * main-thread handler at hand.
 */
public class PeriodicTaskScheduler {
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture future = null;
    public Runnable task = null;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public void schedule(long interval) {
        // Any earlier schedule is cancelled first, so only one periodic task runs at a time.
        cancelTask();
        if (executor == null || executor.isShutdown()) {
            return;
        }
        // First run after 100 ms, then every interval milliseconds.
        future = executor.scheduleAtFixedRate(new PostRunnable(this), 100, interval, TimeUnit.MILLISECONDS);
    }

    public void shutdown() {
        cancelTask();
        if (executor != null) {
            // The executor cannot be restarted after this, so later schedule calls do nothing.
            executor.shutdown();
        }
    }

    public void cancelTask() {
        if (future != null) {
            // false lets a run already in progress finish.
            future.cancel(false);
        }
    }
}
