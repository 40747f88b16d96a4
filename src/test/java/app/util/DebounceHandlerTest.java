package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The repeating ticker behind the playback progress checks: a run every delay until cancelled,
 * one chain at a time, and a task may stop its own repeat.
 */
@RunWith(RobolectricTestRunner.class)
public class DebounceHandlerTest {

    /**
     * Moves the main looper's clock on by millis, running every task that falls due in that span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void runsEveryDelayFromOneDelayOnUntilCancelled() {
        DebounceHandler handler = new DebounceHandler(100);
        AtomicInteger runs = new AtomicInteger();
        handler.startRepeating(runs::incrementAndGet);
        // The first run comes one delay after the start, not at once: 99 ms gives none, the 100th
        // ms gives one.
        idle(99);
        assertEquals(0, runs.get());
        idle(1);
        assertEquals(1, runs.get());
        idle(100);
        assertEquals(2, runs.get());
        handler.cancel();
        idle(500);
        assertEquals(2, runs.get());
    }

    @Test
    public void restartingReplacesTheRunningTask() {
        DebounceHandler handler = new DebounceHandler(100);
        AtomicInteger first = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();
        handler.startRepeating(first::incrementAndGet);
        // By 150 ms the first task has run once, at 100. After the restart only the new chain
        // runs, at 250 and 350, within the 400 ms reached.
        idle(150);
        handler.startRepeating(second::incrementAndGet);
        idle(250);
        assertEquals(1, first.get());
        assertEquals(2, second.get());
    }

    @Test
    public void aTaskCancellingItselfIsNotRunAgain() {
        DebounceHandler handler = new DebounceHandler(100);
        AtomicInteger runs = new AtomicInteger();
        handler.startRepeating(() -> {
            if (runs.incrementAndGet() == 2) {
                handler.cancel();
            }
        });
        // A thousand ms would allow ten runs. Cancelling inside the second run keeps the count at
        // two.
        idle(1000);
        assertEquals(2, runs.get());
    }
}
