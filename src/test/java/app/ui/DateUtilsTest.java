/*
 * Plain JUnit tests of DateUtils.timeAgo across each of its ranges. Others check that seconds are
 * taken as well as milliseconds and that a future time gives null.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DateUtilsTest {
    private static final long MINUTE = 60000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * A millisecond timestamp the given number of milliseconds before now.
     */
    private static String ago(long millis) {
        return DateUtils.timeAgo(System.currentTimeMillis() - millis);
    }

    @Test
    public void eachBranch() {
        // 10 s gives "just now"; 65 s gives "a minute ago".
        assertEquals("just now", ago(10000));
        assertEquals("a minute ago", ago(MINUTE + 5000));
        assertEquals("5 minutes ago", ago(5 * MINUTE + 5000));
        // 70 minutes is past one hour but short of two.
        assertEquals("an hour ago", ago(70 * MINUTE));
        assertEquals("3 hours ago", ago(3 * HOUR + MINUTE));
        // 30 hours falls on the day before.
        assertEquals("Yesterday", ago(30 * HOUR));
        // Ten days back falls through to the plain date format.
        long old = System.currentTimeMillis() - 10 * 24 * HOUR;
        assertEquals(DateUtils.formatDate(old), DateUtils.timeAgo(old));
    }

    @Test
    public void secondsAreTakenAsMillisecondsAndTheFutureIsNull() {
        // A value in seconds, three hours and one minute back.
        long seconds = System.currentTimeMillis() / 1000 - 3 * 3600 - 60;
        assertEquals("3 hours ago", DateUtils.timeAgo(seconds));
        // One hour ahead gives null.
        assertNull(DateUtils.timeAgo(System.currentTimeMillis() + HOUR));
    }
}
