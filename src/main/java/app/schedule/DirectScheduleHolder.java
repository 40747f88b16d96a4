/*
 * Shared DirectSchedule instance, created when the class loads.
 */
package app.schedule;

import com.meltara.speech.voicereadsdk.senduobus.Schedule;

public final class DirectScheduleHolder {

    public static Schedule schedule = new DirectSchedule();


}
