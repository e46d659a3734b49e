/*
 * Turns timestamps into relative phrases for recent times and a day, month and year date for older
 * ones.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils {
    private static final long MINUTE_MILLIS = 60000L;
    private static final long HOUR_MILLIS = 3600000L;

    /**
     * Returns null for future or non-positive times. Bands: under 1 minute, 2 minutes, 50 minutes,
     * 90 minutes, 24 hours, 48 hours, then the date. A 30-minute gap gives "30 minutes ago", 75
     * minutes gives "an hour ago", and 150 minutes gives "2 hours ago".
     */
    public static String timeAgo(long timestamp) {
        // Timestamps below this value are taken as seconds
        if (timestamp < 1000000000000L) {
            // So a value given in seconds is scaled to milliseconds before any comparison.
            timestamp = timestamp * 1000;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (timestamp > currentTimeMillis || timestamp <= 0) {
            return null;
        }
        final long diff = currentTimeMillis - timestamp;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "Yesterday";
        } else {
            return formatDate(timestamp);
        }
    }


    public static String formatDate(long milliSeconds) {
        // Uses the full month name in the device's default locale; a formatting exception yields
        // an empty string.
        String dateFormat = "dd MMMM yyyy";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
            return formatter.format(new Date(milliSeconds));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
