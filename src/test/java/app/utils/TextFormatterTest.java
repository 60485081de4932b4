/*
 * Checks how a millisecond duration becomes hours, minutes and seconds text.
 */
package app.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextFormatterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private String format(long milliseconds) {
        return TextFormatter.formatXHoursYMinutesZSeconds(context, milliseconds);
    }

    @Test
    public void hoursAndMinutesDropTheSeconds() {
        // 3725000 ms is 1 h 2 min 5 s and 7205000 ms is 2 h 0 min 5 s, so the seconds and any zero
        // unit drop; 299000 ms is 4 min 59 s, truncated rather than rounded.
        assertEquals("1 hour 2 minutes", format(3725000L));
        assertEquals("2 hours", format(7205000L));
        assertEquals("4 minutes", format(299000L));
    }

    @Test
    public void underAMinuteShowsSeconds() {
        assertEquals("45 seconds", format(45000L));
        // 1999 ms truncates to the singular 1 second.
        assertEquals("1 second", format(1999L));
        assertEquals("0 seconds", format(0L));
    }
}
