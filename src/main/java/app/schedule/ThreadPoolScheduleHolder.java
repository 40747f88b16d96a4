/*
 * Shared ThreadPoolSchedule instance, created when the class loads.
 */
package app.schedule;

import com.meltara.speech.voicereadsdk.senduobus.Schedule;

public final class ThreadPoolScheduleHolder {

    public static Schedule schedule = new ThreadPoolSchedule();


}
