/*
 * Writes reminder events into the device calendar through CalendarContract. addEvent gets a
 * calendar id from getCalendarId, which looks for a calendar whose account type is "Goshort" and
 * otherwise inserts one as a sync adapter and looks again. It then inserts the event and a
 * zero-minute alert reminder. hasEvent and deleteEvent scan every row of the events provider and
 * match on the exact title. Every call goes through the ContentResolver, so the app needs calendar
 * read and write permission at runtime.
 */
package app.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class CalendarUtils {
    /**
     * Name, account name, type and display name share one value, but findCalendarId matches only
     * on accountType; changing accountType leaves a calendar created earlier unfound, and a new
     * one gets created.
     */
    public static String calendarName = "Goshort";
    /**
     * Events URI as a literal string, used by hasEvent and deleteEvent for their unfiltered
     * queries.
     */
    public static String eventsUri = "content://com.android.calendar/events";
    public static String accountName = "Goshort";
    public static String accountType = "Goshort";
    public static String displayName = "Goshort";

    /**
     * Inserts a local calendar owned by this app's account. The query parameters mark the caller
     * as the sync adapter for that account, which the provider requires before it accepts an
     * insert into Calendars. Returns the new row id, or -1 when insert returns null.
     */
    public static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();

        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, calendarName);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName);

        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        // Owner access lets the app write events into this calendar.
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);

        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * On success returns key, not the id of the new event; every failure returns -1L after
     * callback.onFailure(). callback is called even on the null-context path, so it must not be
     * null.
     */
    public static Long addEvent(Context context, long key, String title, String description, long startMillis, long endMillis, int allDay, CalendarCallback callback) {
        if (context == null) {
            callback.onFailure();
            return -1L;
        }
        int calId = getCalendarId(context);
        if (calId < 0) {
            callback.onFailure();
            return -1L;
        }

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startMillis);
            java.util.Date startDate = calendar.getTime();
            long startTime = startDate.getTime();
            calendar.setTimeInMillis(endMillis);
            java.util.Date endDate = calendar.getTime();
            long endTime = endDate.getTime();
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.TITLE, title);
            values.put(CalendarContract.Events.DESCRIPTION, description);
            values.put(CalendarContract.Events.CALENDAR_ID, calId);
            values.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);
            values.put(CalendarContract.Events.DTSTART, startTime);
            values.put(CalendarContract.Events.DTEND, endTime);
            // Start and end are instants in UTC millis; the provider requires EVENT_TIMEZONE for
            // timed events, and it is set to the device default.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);

            if (uri == null) {
                callback.onFailure();
                return -1L;
            }

            ContentValues reminders = new ContentValues();
            // The reminder is attached to the id parsed from the new event's URI; MINUTES 0 fires
            // the alert at the start time.
            reminders.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uri));
            reminders.put(CalendarContract.Reminders.MINUTES, 0);
            reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            uri = context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminders);
            // If only this insert fails, the event added above stays in the calendar while the
            // method still reports failure.
            if (uri == null) {
                callback.onFailure();
                return -1L;
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
            return -1L;
        }
        callback.onSuccess();
        return key;
    }

    /**
     * Search, create if absent, search again; -1 when creation fails, and the second search can
     * also give -1.
     */
    public static int getCalendarId(Context context) {
        int calId = findCalendarId(context);
        if (calId >= 0) {
            return calId;
        } else {
            long result = addCalendarAccount(context);
            if (result >= 0) {
                calId = findCalendarId(context);
            } else {
                return -1;
            }
        }
        return calId;
    }

    /**
     * Queries all calendars with no selection and returns the _ID of the first row whose
     * ACCOUNT_TYPE equals accountType, or -1. The finally block closes the cursor on every return
     * path.
     */
    public static int findCalendarId(Context context) {
        Cursor cursor = context.getContentResolver()
                .query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            int count = cursor.getCount();
            if (count > 0) {

                // Goes through rows 0 to count-1, using moveToFirst for the first row and
                // moveToNext for each later one.
                for (int i = 0; i <= count - 1; i++) {
                    if (i == 0) {
                        cursor.moveToFirst();
                    } else {
                        cursor.moveToNext();
                    }

                    String type = cursor.getString(cursor
                            .getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE));
                    if (type.equals(accountType)) {

                        return cursor.getInt(cursor
                                .getColumnIndex(CalendarContract.Calendars._ID));
                    }
                }
            }
            return -1;
        } finally {
            cursor.close();
        }
    }

    /**
     * A null or empty title is never matched, so the result is false after a full scan. Exceptions
     * are caught and also give false, so false can mean either no match or a failed query.
     */
    public static boolean hasEvent(Context context, String title) {
        if (context == null) {
            return false;
        }
        try {
            Cursor eventCursor = context.getContentResolver().query(Uri.parse(eventsUri), null,
                    null, null, null);
            if (eventCursor == null) {
                return false;
            }
            try {
                if (eventCursor.getCount() > 0) {
                    eventCursor.moveToFirst();
                    String eventTitle;
                    for (; !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                        eventTitle = eventCursor.getString(eventCursor
                                .getColumnIndex(CalendarContract.EventsEntity.TITLE));
                        if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                            return true;
                        }
                    }
                }
            } finally {
                eventCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes every event with this exact title in any calendar on the device, not only in the
     * app's own calendar, because the query has no selection.
     */
    public static void deleteEvent(Context context, String title) {
        if (context == null) {
            return;
        }
        try {
            Cursor eventCursor = context.getContentResolver().query(Uri.parse(eventsUri), null,
                    null, null, null);
            if (eventCursor == null) {
                return;
            }
            try {
                if (eventCursor.getCount() > 0) {
                    eventCursor.moveToFirst();
                    String eventTitle;
                    int id;
                    Uri deleteUri;
                    for (; !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                        eventTitle = eventCursor.getString(eventCursor
                                .getColumnIndex(CalendarContract.EventsEntity.TITLE));
                        if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                            id = eventCursor.getInt(
                                    eventCursor.getColumnIndex(CalendarContract.Events._ID));
                            // Builds the single-row URI ".../events/<id>" for the matching event.
                            deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), id);
                            int rows = context.getContentResolver().delete(deleteUri, null, null);
                            if (rows == -1) {
                                break;
                            }
                        }
                    }
                }
            } finally {
                eventCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each path of addEvent calls one of these, and onSuccess only after both the event and the
     * reminder inserts succeed.
     */
    public interface CalendarCallback {
        void onFailure();
        void onSuccess();
    }
}
