/*
 * Writes recurring reminders into the system calendar through the CalendarContract providers, and
 * removes them by title. addEvent finds a calendar with getCalendarId, creating a local calendar
 * as a sync adapter if none exists. It then inserts a daily-repeating event and a zero-minute
 * alert reminder for that event. deleteEventsByTitle scans the events returned by the resolver and
 * deletes each one whose title matches exactly. The caller needs calendar read and write
 * permissions for these provider calls.
 */
package app.calendar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarHelper {

    /**
     * beginTime is in epoch milliseconds and timeMinute is the event length in minutes. The method
     * returns silently if no calendar can be found or created, or if the event insert returns
     * null.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void addEvent(Context context, String title, String description, long beginTime, int repeatDay, int timeMinute) {
        // getCalendarId returns the first calendar the provider lists, which can belong to any
        // account.
        int calId = getCalendarId(context);
        if (calId < 0) {
            TimeZone timeZone = TimeZone.getDefault();
            ContentValues value = new ContentValues();
            value.put(CalendarContract.Calendars.NAME, "ldzjjs");
            String accountName = "calendar@app.example";
            value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
            value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.xyldzjjs");
            value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                    "乐读赚金极速版");
            value.put(CalendarContract.Calendars.VISIBLE, 1);
            value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
            value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                    CalendarContract.Calendars.CAL_ACCESS_OWNER);
            value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
            value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
            value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

            Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
            // Only a sync adapter may insert into Calendars, so the URI carries
            // CALLER_IS_SYNCADAPTER together with the same account name and type as the values.
            calendarUri = calendarUri.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.xyldzjjs")
                    .build();
            Uri uri = context.getContentResolver().insert(calendarUri, value);
            // A null URI means the insert failed. On success the calendar is looked up again
            // through getCalendarId instead of using the new id, so the first listed calendar is
            // the one used.
            long id = uri == null ? -1 : ContentUris.parseId(uri);
            if (id >= 0) {
                calId = getCalendarId(context);
            } else {
                calId = -1;
            }
        }
        // Covers both a failed lookup and a failed creation; without a calendar, no event is
        // written.
        if (calId < 0) {
            return;
        }

        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(beginTime);
        // Passing through Calendar leaves beginTime unchanged. The end is timeMinute minutes
        // later; for example, 30 minutes is 30*60*1000 = 1,800,000 ms after the start.
        beginTime = startTime.getTime().getTime();
        startTime.setTimeInMillis(timeMinute * 60 * 1000 + beginTime);
        long endTime = startTime.getTime().getTime();

        ContentValues event = new ContentValues();
        event.put("title", title);
        event.put("description", description);
        event.put("calendar_id", calId);
        event.put(CalendarContract.Events.DTSTART, beginTime);
        event.put(CalendarContract.Events.DTEND, endTime);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // Start and end are stored as UTC milliseconds, while the event time zone is fixed here
        // rather than taken from the device default used for the new calendar.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
        String rRule = "FREQ=DAILY";
        // Example: repeatDay 7 gives "FREQ=DAILY;COUNT=7", and 0 or a negative value gives
        // "FREQ=DAILY;INTERVAL=1", a daily series with no end.
        if (repeatDay > 0) {
            rRule = rRule + ";COUNT=" + repeatDay;
        } else {
            rRule = rRule + ";INTERVAL=1";
        }
        event.put(CalendarContract.Events.RRULE, rRule);

        Uri newEvent = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);

        if (newEvent == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // The reminder uses the new event's id with 0 minutes, so it alerts at the start of each
        // occurrence. The result of this insert is not checked.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        values.put(CalendarContract.Reminders.MINUTES, 0);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values);
    }

    public static int getCalendarId(Context context) {
        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        // All calendars are queried with no selection or sort, so which one is first depends on
        // the provider's order.
        Cursor cursor = context.getContentResolver().query(calendarUri, null, null, null, null);
        try {
            if (cursor == null) {
                return -1;
            }

            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                // Returns the _ID of the first row, or -1 for a null or empty cursor. The finally
                // block closes the cursor on every path, including the returns.
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return -1;
    }

    public static void deleteEventsByTitle(Context context, String title) {
        Uri EVENTS_URI = CalendarContract.Events.CONTENT_URI;
        // Every event in every calendar is loaded, and titles are compared in code rather than in
        // a query selection.
        Cursor cursor = context.getContentResolver().query(EVENTS_URI, null, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            int count = cursor.getCount();
            if (count > 0) { //遍历所有事件,删除字定标题的事件
                cursor.moveToFirst();
                for (int i = 0; i < count; i++) {
                    String name = cursor.getString(cursor.getColumnIndex("title"));
                    // A null or empty title matches nothing, so nothing is deleted. Otherwise
                    // matching is exact and case-sensitive.
                    if (!TextUtils.isEmpty(title) && title.equals(name)) {
                        int eventID = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID));
                        Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // delete returns a row count. The loop stops early only on -1; a result of
                        // 0 just moves on to the next row.
                        if (rows == -1) { //事件删除失败
                            return;
                        }
                    }
                    // The cursor advances after every row, whether or not that row was deleted.
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
    }
}
