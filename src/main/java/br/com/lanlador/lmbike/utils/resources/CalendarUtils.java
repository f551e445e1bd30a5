/*
 * Inserts timed events into the device calendar through the calendar content provider, and deletes
 * them by id. addCalendarEvent gets its ContentValues from getContentValues. That method uses the
 * CalendarContract column constants on Ice Cream Sandwich and later, and raw column names before
 * it. The event id it returns is what removeCalendarEvent later takes.
 */
package br.com.lanlador.lmbike.utils.resources;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import java.util.TimeZone;

@SuppressLint("InlinedApi")
public class CalendarUtils {

    /**
     * The id is the last path segment of the Uri returned by insert, so ".../events/42" gives 42.
     * A null Uri from insert throws NullPointerException here.
     */
    @SuppressLint("NewApi")
    public static long addCalendarEvent(Context mContext, String title, String description, long timeInit, long timeEnd, String timezone, String location) {
        ContentResolver cr = mContext.getContentResolver();

        ContentValues values = getContentValues(title, description, timeInit, timeEnd, timezone, location);

        Uri events;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            events = CalendarContract.Events.CONTENT_URI;
        } else {
            events = Uri.parse("content://com.android.calendar/events");
        }

        Uri newevent = cr.insert(events, values);

        return Long.parseLong(newevent.getLastPathSegment());
    }

    public static void removeCalendarEvent(Context mContext, long iEventID) {
        // -1 is treated as "no event stored" and skipped. Any other id is appended to the fixed
        // events Uri on every API level.
        if (-1 != iEventID) {
            Uri eventsUri = Uri.parse("content://com.android.calendar/events");
            Uri deleteEventUri = Uri.withAppendedPath(eventsUri, String.valueOf(iEventID));
            mContext.getContentResolver().delete(deleteEventUri, null, null);
        }
    }

    private static ContentValues getContentValues(String title, String description, long timeInit, long timeEnd, String timezone, String location) {
        ContentValues values = new ContentValues();
        // Events always go to the calendar with id 1. The timezone argument is written only on the
        // pre-Ice Cream Sandwich branch; the newer branch stores the device default zone instead.
        long calID = 1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            values.put(CalendarContract.Events.CALENDAR_ID, calID);
            values.put(CalendarContract.Events.TITLE, title);
            values.put(CalendarContract.Events.DESCRIPTION, description);
            values.put(CalendarContract.Events.EVENT_LOCATION, location);

            values.put(CalendarContract.Events.DTSTART, timeInit);
            values.put(CalendarContract.Events.DTEND, timeEnd);

            values.put(CalendarContract.Events.ALL_DAY, 0);

            values.put(CalendarContract.Events.HAS_ALARM, 0);

            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        } else {
            values.put("dtstart", timeInit);
            values.put("dtend", timeEnd);
            values.put("title", title);
            values.put("description", description);
            values.put("calendar_id", calID);
            values.put("eventTimezone", timezone);
            values.put("eventLocation", location);
        }
        return values;
    }

}
