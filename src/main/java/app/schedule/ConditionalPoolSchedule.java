/*
 * Schedule that moves work off the main thread. A call on the main looper goes to a cached thread
 * pool and gets a cancelable for its future. A call from any other thread runs inline and gets
 * null.
 */
package app.schedule;

import android.os.Looper;

import app.cancel.Cancelable;
import app.cancel.FutureCancelable;

import com.meltara.speech.voicereadsdk.senduobus.Schedule;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConditionalPoolSchedule implements Schedule {

    public ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public Cancelable submit(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return new FutureCancelable(executor.submit(runnable));
        }
        runnable.run();
        return null;
    }
}
