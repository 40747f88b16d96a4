/*
 * Shared HandlerSchedule instance, created when the class loads.
 */
package app.schedule;

import com.meltara.speech.voicereadsdk.senduobus.Schedule;

public final class HandlerScheduleHolder {

    public static Schedule schedule = new HandlerSchedule();


}
