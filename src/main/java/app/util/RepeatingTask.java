package app.util;

/**
 * Runs the task, then schedules another copy of itself while the host flag stays set.
 */
public class RepeatingTask implements Runnable {

    public final Runnable task;

    public final DebounceHandler host;

    public RepeatingTask(DebounceHandler host, Runnable task) {
        this.host = host;
        this.task = task;
    }


    @Override
    public void run() {

        if (this.host.pendingFlag.get()) {
            this.task.run();
            // The flag is checked again because the task may have called cancel while running.
            if (this.host.pendingFlag.get()) {
                host.postDelayed(host.pending = new RepeatingTask(host, this.task), host.delayMillis);
            }
        } else {
            // Clears the host's handle, as no further run is scheduled.
            this.host.pending = null;
        }
    }
}
