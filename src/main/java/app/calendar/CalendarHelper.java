/*
 * Adds an event with an immediate alert reminder to the device calendar through Android's
 * CalendarContract content provider. insertEvent first calls queryCalendarId to pick the first
 * calendar row, then inserts the event row, and then inserts a reminder row keyed by the event id
 * parsed from the returned URI. Failures are reported as -1 or false rather than thrown, and the
 * shared instance keeps no state.
 */
package app.calendar;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.TimeZone;

import app.core.internal.AppUtils;
import kotlin.io.CloseableKt;

public final class CalendarHelper {

    public static final CalendarHelper instance = new CalendarHelper();

    /**
     * Returns the id of the first calendar on the device, or -1 if there is none or the query fails.
     */
    public final int queryCalendarId() {
        try {
            Cursor cursor = AppUtils.getContext().getContentResolver().query(Calendars.CONTENT_URI, null, null, null, null);

            if (cursor != null) {
                int calendarId;
                try {
                    // Both checks must pass to read a row; if the _ID column were absent, getInt
                    // would throw and the outer catch would turn that into -1.
                    calendarId = cursor.getCount() > 0 && cursor.moveToFirst()
                            ? cursor.getInt(cursor.getColumnIndex(Calendars._ID))
                            : -1;
                } catch (Throwable t) {
                    // Closes the cursor while keeping the original throwable, then rethrows so the
                    // outer catch returns -1.
                    CloseableKt.closeFinally(cursor, t);
                    throw t;
                }
                CloseableKt.closeFinally(cursor, null);
                return calendarId;
            }
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Inserts an event with a reminder into the first calendar.
     *
     * @return true if the event was inserted, false if no calendar exists or the insert failed
     */
    public final boolean insertEvent(
            Activity activity,
            String type,
            String startTime,
            String endTime,
            String title,
            String description
    ) {
        final int calendarId = queryCalendarId();
        // A negative id covers both an empty calendar list and a failed query, so nothing is
        // inserted in either case.
        if (calendarId < 0) {
            return false;
        }

        final ContentValues values = new ContentValues();
        values.put(Events.DTSTART, startTime);
        values.put(Events.DTEND, endTime);
        values.put(Events.HAS_ALARM, 1);
        values.put(Events.TITLE, title);
        values.put(Events.DESCRIPTION, description);
        values.put(Events.CALENDAR_ID, calendarId);
        // Uses the device's default zone id, such as "Europe/Berlin".
        values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        try {
            Uri eventUri = activity.getContentResolver().insert(Events.CONTENT_URI, values);

            // add a reminder to the created event
            if (eventUri != null) {
                final ContentValues eventRemindersValues = new ContentValues();
                // parseId reads the last path segment of the returned URI, so a URI ending in
                // /events/42 yields 42.
                eventRemindersValues.put(Reminders.EVENT_ID, ContentUris.parseId(eventUri));

                //show delay
                eventRemindersValues.put(Reminders.MINUTES, 0);
                //show type
                eventRemindersValues.put(Reminders.METHOD, Reminders.METHOD_ALERT);
                // The result of this insert is not checked.
                activity.getContentResolver().insert(Reminders.CONTENT_URI, eventRemindersValues);
            }

            // True reflects only that the event insert did not throw; a null event URI skips the
            // reminder and still reaches this line.
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
