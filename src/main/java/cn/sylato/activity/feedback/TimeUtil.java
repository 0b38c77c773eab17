/*
 * Picks the label pattern by comparing the calendar fields of now and of the message time, both in
 * the default time zone.
 */
package cn.sylato.activity.feedback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The time label above chat messages: the time today, the date and time before.
 */
public class TimeUtil {

    public static String getTimeString(long ms) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(ms);
        String pattern;
        // The year is compared first, because the same day of the year in another year would
        // otherwise print only HH:mm.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }
}
