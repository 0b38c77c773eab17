package cn.sylato.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formats of the app. Event dates are "yyyy-MM-dd"; formatToCloudSaveDateStyleMs parses one
 * back to seconds (local midnight).
 */
public class DateUtil {

    private static String format(String pattern, long ms) {
        // A new formatter each call, since SimpleDateFormat is not thread-safe. Locale.US keeps
        // the digits ASCII in any phone language. The phone's zone is used.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(ms));
    }

    /** Used for the "Time" request parameter and for file names. */
    public static String formatHttpParamStyle(long ms) {
        return format("yyyyMMddHHmmss", ms);
    }

    /** The "timestamp" common parameter: seconds since the epoch. */
    public static String formatCommonHttpParamStyle(long ms) {
        return String.valueOf(ms / 1000);
    }

    public static String formatToNormalStyle(long ms) {
        return format("yyyy-MM-dd HH:mm:ss", ms);
    }

    public static String formatToEventDateStyle(long ms) {
        return format("yyyy-MM-dd", ms);
    }

    /** Today's date in the zone timeDiff seconds east of GMT (a device's zone). */
    public static String formatToEventDateStyle(int timeDiff) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // SimpleTimeZone takes milliseconds, so 28800 s (GMT+8) becomes 28,800,000. The zone has
        // no daylight time.
        f.setTimeZone(new java.util.SimpleTimeZone(timeDiff * 1000, "device"));
        return f.format(new Date());
    }

    public static String formatToEventDateStyle2(long ms) {
        return format("yyyy/MM/dd", ms);
    }

    /** Today's date in a zone given as "GMT+08:00". */
    public static String formatToEventDateStyleGMT(String gmt) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // An id TimeZone cannot read falls back to GMT.
        f.setTimeZone(TimeZone.getTimeZone(gmt));
        return f.format(new Date());
    }

    public static String formatToEventFileName(long ms) {
        return format("yyyyMMdd_HHmmss", ms);
    }

    /** "yyyy-MM-dd" (anything after the date is ignored) to seconds; 0 when it does not parse. */
    public static long formatToCloudSaveDateStyleMs(String date) {
        try {
            // Parsed in the phone's zone, so the result is that day's local midnight.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Seconds of today's local midnight. */
    public static long getZeroTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** The phone's standard offset from GMT in seconds (daylight time is sent apart). */
    public static int getTimeDiff() {
        // The raw offset leaves out daylight time: a phone in GMT+8 gives 28800.
        return TimeZone.getDefault().getRawOffset() / 1000;
    }

    /** Seconds to "HH:mm", as in a GMT offset label: 28800 gives "08:00". */
    public static String secondToTime(int seconds) {
        // Minutes come from the remainder: 19800 (GMT+5:30) gives "05:30".
        return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }
}
