/*
 * Turns a duration in milliseconds into localized hour, minute or second text from plural
 * resources; once the duration reaches one minute, the part below a whole minute is dropped.
 */
package app.utils;

import android.content.Context;

import app.R;

public class TextFormatter {

    private TextFormatter() {
    }

    /** Format the given milliseconds to {@code "X Hours(s)Y Minute(s)Z Second(s)"} to show to users. */
    public static String formatXHoursYMinutesZSeconds(Context context, long milliseconds) {
        // Example: 3,725,000 ms gives hours 1 and minutes (3,725,000 - 3,600,000) / 60,000 = 2, so
        // the result is the hours text, a space, then the minutes text; the 5 leftover seconds are
        // dropped.
        final int hours = (int) (milliseconds / 3600000L); // 1 hour = 3600000 ms
        final int minutes = (int) ((milliseconds - hours * 3600000L) / 60000L); // 1 minute = 60000 ms
        String hoursMinutes = null;

        if (hours >= 1) {
            hoursMinutes = context.getResources().getQuantityString(R.plurals.ptext__x_hours, hours, hours);
        }

        if (minutes != 0) {
            final String strMinutes = context.getResources().getQuantityString(R.plurals.ptext__x_minutes, minutes, minutes);
            if (hoursMinutes == null) hoursMinutes = strMinutes;
            else hoursMinutes += " " + strMinutes;
        }

        // Below one minute only seconds are shown, e.g. 45,000 ms gives 45 seconds, and 0 ms gives
        // the zero-seconds text.
        if (hoursMinutes == null || milliseconds < 60000L) {
            final int seconds = (int) (milliseconds / 1000L); // 1 second = 1000 ms
            hoursMinutes = context.getResources().getQuantityString(R.plurals.ptext__x_seconds, seconds, seconds);
        }

        return hoursMinutes;
    }

}
