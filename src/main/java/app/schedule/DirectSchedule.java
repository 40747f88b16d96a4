/*
 * Schedule that runs each task immediately on the caller's thread and returns no cancelable.
 */
package app.schedule;

import app.cancel.Cancelable;

import com.meltara.speech.voicereadsdk.senduobus.Schedule;

public class DirectSchedule implements Schedule {

    @Override
    public Cancelable submit(Runnable runnable) {
        runnable.run();
        return null;
    }
}
