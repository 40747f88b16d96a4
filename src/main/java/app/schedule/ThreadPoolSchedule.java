/*
 * Schedule that always hands work to a cached thread pool, whatever the calling thread, and
 * returns a cancelable wrapping the submitted future.
 */
package app.schedule;

import app.cancel.Cancelable;
import app.cancel.FutureCancelable;

import com.meltara.speech.voicereadsdk.senduobus.Schedule;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolSchedule implements Schedule {

    public ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public Cancelable submit(Runnable runnable) {
        return new FutureCancelable(executor.submit(runnable));
    }
}
