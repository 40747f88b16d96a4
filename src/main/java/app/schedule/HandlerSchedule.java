/*
 * Schedule that runs work on the main thread. On the main looper it runs the task inline and
 * returns null. Elsewhere it posts to a main-looper Handler and returns a cancelable for that
 * post.
 */
package app.schedule;

import android.os.Handler;
import android.os.Looper;

import app.cancel.Cancelable;
import app.cancel.HandlerCancelable;

import com.meltara.speech.voicereadsdk.senduobus.Schedule;

public class HandlerSchedule implements Schedule {

    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public Cancelable submit(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return null;
        }
        handler.post(runnable);
        return new HandlerCancelable(handler, runnable);
    }

}
