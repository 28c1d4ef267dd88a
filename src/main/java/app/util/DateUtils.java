/*
 * Formats timestamps with SimpleDateFormat in the default or English locale. timeAgo turns a past
 * Date into a relative phrase made of a count and a localized string resource.
 */
package app.util;

import com.dalnelia.goshort.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils {

    public static String formatDate(long timestamp, String formatPattern) {
        // A new formatter on each call, because SimpleDateFormat holds mutable state and is not
        // thread-safe; it uses the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(formatPattern);
        return formatter.format(new Date(timestamp));
    }

    public static String formatDateEnglish(long timestamp, String formatPattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatPattern, Locale.ENGLISH);
        return formatter.format(new Date(timestamp));
    }

    public static String timeAgo(Date date) {
        if (date == null) {
            return null;
        }
        Date now = new Date();
        long different = now.getTime() - date.getTime();
        // A year counts as 12 × 31 days and a month as 31 days; e.g. 40 days ago gives 40 / 31 = 1
        // followed by the months_ago text.
        long oneYear = 12 * 31 * 24 * 60 * 60 * 1000L;
        long oneMonth = 31 * 24 * 60 * 60 * 1000L;
        long oneDay = 24 * 60 * 60 * 1000L;
        long oneHour = 60 * 60 * 1000L;
        long oneMinute = 60 * 1000L;

        // The comparisons are strict, so exactly one minute, and any future date (negative
        // difference), falls through to the "just" text.
        if (different > oneYear) {
            // The count and the resource text are joined with no space added.
            return different / oneYear + AppUtils.getString(R.string.years_ago);
        } else if (different > oneMonth) {
            return different / oneMonth + AppUtils.getString(R.string.months_ago);
        } else if (different > oneDay) {
            return different / oneDay + AppUtils.getString(R.string.days_ago);
        } else if (different > oneHour) {
            return different / oneHour + AppUtils.getString(R.string.hours_ago);
        } else if (different > oneMinute) {
            return different / oneMinute + AppUtils.getString(R.string.minutes_ago);
        }else {
            return AppUtils.getString(R.string.just);
        }
    }
}
