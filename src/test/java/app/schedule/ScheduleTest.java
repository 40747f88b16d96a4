package app.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import app.cancel.Cancelable;

import com.meltara.speech.voicereadsdk.senduobus.Schedule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/**
 * The threads the voice SDK's event bus delivers on: the main-thread schedule runs at once on the
 * main thread and posts (cancelably) from others; the background schedule leaves the main thread
 * for a pool but runs inline elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScheduleTest {

    /**
     * The work runs on a fresh thread that is joined. Its result is returned, or its exception is
     * rethrown, on the test thread.
     */
    private static Object runOffMain(java.util.concurrent.Callable<Object> work) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                result.set(work.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        thread.start();
        thread.join();
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    @Test
    public void mainThreadScheduleRunsInlineOnMainAndPostsFromOtherThreads() throws Exception {
        final List<Thread> ranOn = new ArrayList<>();
        Schedule main = HandlerScheduleHolder.schedule;
        // On the main thread, submit runs the task before returning and returns null, since
        // nothing is left to cancel.
        assertNull(main.submit(() -> ranOn.add(Thread.currentThread())));
        assertSame(Looper.getMainLooper().getThread(), ranOn.get(0));

        Object posted = runOffMain(() -> main.submit(() -> ranOn.add(Thread.currentThread())));
        assertTrue(posted instanceof Cancelable);
        // The looper is PAUSED, so a post from another thread has not run until the main looper is
        // idled.
        assertEquals(1, ranOn.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ranOn.size());
        assertSame(Looper.getMainLooper().getThread(), ranOn.get(1));

        final Runnable never = () -> ranOn.add(null);
        Cancelable cancelable = (Cancelable) runOffMain(() -> main.submit(never));
        // Cancelling before the looper runs drops the posted task. The count staying at 2 shows it
        // never ran.
        cancelable.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ranOn.size());
    }

    @Test
    public void backgroundScheduleLeavesTheMainThreadOnly() throws Exception {
        Schedule background = MainLooperScheduleHolder.schedule;
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Thread> fromMain = new AtomicReference<>();
        // From the main thread, the work goes to a pool and a non-null handle comes back. The
        // latch waits up to 5 s for the pool thread.
        assertNotNull(background.submit(() -> {
            fromMain.set(Thread.currentThread());
            done.countDown();
        }));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), fromMain.get());

        final AtomicReference<Thread> fromWorker = new AtomicReference<>();
        final AtomicReference<Thread> worker = new AtomicReference<>();
        Object handle = runOffMain(() -> {
            worker.set(Thread.currentThread());
            return background.submit(() -> fromWorker.set(Thread.currentThread()));
        });
        // Off the main thread, the task runs inline on the caller and submit returns null.
        assertNull(handle);
        assertSame(worker.get(), fromWorker.get());
    }
}
