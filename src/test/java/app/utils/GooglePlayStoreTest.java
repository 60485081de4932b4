/*
 * Checks that the two store helpers start a view intent, one for the app's own details page and
 * one for the store page, and that both return false once no activity can take the intent.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayStoreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void assertViewStarted(String uri) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void storePagesOpenInAViewIntentOrReportThatNothingCan() {
        assertTrue(GooglePlayStore.startToOpenAppPage(app));
        assertViewStarted("https://play.google.com/store/apps/details?id=" + app.getPackageName());
        assertTrue(GooglePlayStore.startToOpenStorePage(app));
        assertViewStarted(GooglePlayStore.URI_TO_STORE_PAGE.toString());

        // With activity checking on, Robolectric refuses intents that no registered activity
        // resolves, so both helpers must report false rather than let the failure escape.
        shadowOf(app).checkActivities(true);
        assertFalse(GooglePlayStore.startToOpenAppPage(app));
        assertFalse(GooglePlayStore.startToOpenStorePage(app));
    }
}
