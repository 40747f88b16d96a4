package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class DebounceHandler extends Handler {
    public long delayMillis;
    public Runnable pending;
    /**
     * True while a repeating chain is running; cancel clears it so a queued run stops.
     */
    public AtomicBoolean pendingFlag = new AtomicBoolean(false);

    /**
     * @param delayMillis 执行间隔
     */
    public DebounceHandler(long delayMillis) {
        // Bound to the main looper, so tasks always run on the UI thread.
        super(Looper.getMainLooper());
        this.delayMillis = delayMillis;
    }

    public void cancel() {
        pendingFlag.set(false);

        if (pending != null) {
            this.removeCallbacks(pending);
            pending = null;
        }
    }

    public void startRepeating(Runnable task) {
        if (pendingFlag.get()) {
            // Restarting cancels the previous chain, so only one task repeats at a time.
            cancel();
        }

        pendingFlag.set(true);

        // The first run waits a full delay; it is not immediate.
        this.postDelayed(pending = new RepeatingTask(this, task), delayMillis);
    }


}
