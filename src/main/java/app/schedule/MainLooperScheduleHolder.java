/*
 * Shared ConditionalPoolSchedule instance; main-thread submits go to its pool.
 */
package app.schedule;

import com.meltara.speech.voicereadsdk.senduobus.Schedule;

public final class MainLooperScheduleHolder {

    public static Schedule schedule = new ConditionalPoolSchedule();


}
