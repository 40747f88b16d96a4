package app.calendar;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The sign-in reminders written into the system calendar: a local calendar made when there is
 * none, a daily event with an alert at its start, and removal of the reminders by title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarHelperTest {

    /** In-memory calendar provider: one list of rows per table (calendars, events, reminders). */
    public static class Tables extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself and the tests read its rows
         * through the class; the lists outlive each test, so setUp empties them.
         */
        static final List<ContentValues> calendars = new ArrayList<>();
        static final List<ContentValues> events = new ArrayList<>();
        static final List<ContentValues> reminders = new ArrayList<>();
        /**
         * Every insert URI in arrival order, query parameters kept, so the first entry is the
         * first insert the helper makes.
         */
        static final List<Uri> inserts = new ArrayList<>();
        /**
         * Never reset in setUp, so ids keep rising across tests; assertions compare ids between
         * rows, never fixed values.
         */
        static long nextId = 1;

        /**
         * Routed by the first path segment, e.g. .../events gives "events"; any other table,
         * reminders included, lands in the reminders list.
         */
        static List<ContentValues> table(Uri uri) {
            switch (uri.getPathSegments().get(0)) {
                case "calendars": return calendars;
                case "events": return events;
                default: return reminders;
            }
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Insertion order puts _id first and the other columns in first-seen order; a row
            // without a column gets null in that cell.
            Set<String> columns = new LinkedHashSet<>();
            columns.add("_id");
            for (ContentValues row : table(uri)) {
                columns.addAll(row.keySet());
            }
            MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
            // Selection and args are ignored: every query returns the whole table, so deleting by
            // title only passes if the helper itself picks out the matching rows.
            for (ContentValues row : table(uri)) {
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : columns) {
                    builder.add(row.get(column));
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserts.add(uri);
            // The copy gets the _id; the caller's values are not changed.
            ContentValues row = new ContentValues(values);
            row.put("_id", nextId);
            table(uri).add(row);
            // clearQuery drops parameters such as the sync-adapter flag, e.g.
            // .../calendars?caller_is_syncadapter=true becomes .../calendars/1.
            return uri.buildUpon().clearQuery().appendPath(String.valueOf(nextId++)).build();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes must target one row's URI; the last path segment has to parse as an id.
            long id = Long.parseLong(uri.getLastPathSegment());
            return table(uri).removeIf(row -> row.getAsLong("_id") == id) ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report no rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Tables.calendars.clear();
        Tables.events.clear();
        Tables.reminders.clear();
        Tables.inserts.clear();
        // Registered under the calendar authority so the helper's resolver calls land in these
        // lists.
        Robolectric.setupContentProvider(Tables.class, CalendarContract.AUTHORITY);
    }

    @Test
    public void firstReminderMakesALocalCalendarAndADailyEventAlertingAtItsStart() {
        // Start at 1,000,000 ms, 14 days, 15 minutes long.
        CalendarHelper.addEvent(context, "sign", "go sign in", 1_000_000L, 14, 15);

        assertEquals(1, Tables.calendars.size());
        Uri calendarInsert = Tables.inserts.get(0);
        // The calendar row is written as a sync adapter, with the account name in the URI matching
        // the row's own.
        assertEquals("true", calendarInsert.getQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER));
        assertEquals(Tables.calendars.get(0).getAsString(CalendarContract.Calendars.ACCOUNT_NAME),
                calendarInsert.getQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME));

        assertEquals(1, Tables.events.size());
        ContentValues event = Tables.events.get(0);
        assertEquals("sign", event.getAsString("title"));
        assertEquals(Tables.calendars.get(0).getAsLong("_id"), event.getAsLong("calendar_id"));
        assertEquals(1_000_000L, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        // 15 * 60,000 = 900,000 ms, so the event ends at 1,900,000.
        assertEquals(1_000_000L + 15 * 60_000L, (long) event.getAsLong(CalendarContract.Events.DTEND));
        assertEquals("FREQ=DAILY;COUNT=14", event.getAsString(CalendarContract.Events.RRULE));

        assertEquals(1, Tables.reminders.size());
        ContentValues reminder = Tables.reminders.get(0);
        assertEquals(event.getAsLong("_id"), reminder.getAsLong(CalendarContract.Reminders.EVENT_ID));
        // Zero minutes before start: the alert fires as the event begins.
        assertEquals(0, (int) reminder.getAsInteger(CalendarContract.Reminders.MINUTES));
        assertEquals(CalendarContract.Reminders.METHOD_ALERT, (int) reminder.getAsInteger(CalendarContract.Reminders.METHOD));
    }

    @Test
    public void anExistingCalendarIsUsedAndNoDayCountRepeatsWithoutEnd() {
        ContentValues existing = new ContentValues();
        existing.put(CalendarContract.Calendars.NAME, "phone");
        // This calendar must be reused, so the count stays at one.
        context.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, existing);

        CalendarHelper.addEvent(context, "sign", "go sign in", 1_000_000L, 0, 15);

        assertEquals(1, Tables.calendars.size());
        ContentValues event = Tables.events.get(0);
        assertEquals(Tables.calendars.get(0).getAsLong("_id"), event.getAsLong("calendar_id"));
        // A day count of 0 gives no COUNT: the rule repeats every day without end.
        assertEquals("FREQ=DAILY;INTERVAL=1", event.getAsString(CalendarContract.Events.RRULE));
    }

    @Test
    public void deletingByTitleRemovesEveryEventOfThatTitleOnly() {
        // Two rows share the title; since the provider deletes by id only, each needs its own
        // delete.
        for (String title : new String[] {"old", "other", "old"}) {
            ContentValues event = new ContentValues();
            event.put("title", title);
            context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        }

        CalendarHelper.deleteEventsByTitle(context, "old");

        assertEquals(1, Tables.events.size());
        assertEquals("other", Tables.events.get(0).getAsString("title"));
    }
}
