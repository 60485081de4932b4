/*
 * Builds ACTION_VIEW intents for two fixed Play Store web URIs, the app page and the developer
 * page, and starts them from a given context; each start method reports as a boolean whether the
 * start went through.
 */
package app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class GooglePlayStore {

    private GooglePlayStore() {
    }

    /** Google Play app page. */
    public static final Uri URI_TO_APP_PAGE = Uri.parse("https://play.google.com/store/apps/details?id=com.example.turniton");

    /** Google Play store page. */
    public static final Uri URI_TO_STORE_PAGE = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");

    public static Intent newIntentToOpenAppPage(Context context) {
        return new Intent(Intent.ACTION_VIEW).setData(URI_TO_APP_PAGE);
    }

    /**
     * Returns false rather than throwing when no activity on the device can handle the view
     * intent; true only means the start request was made.
     */
    public static boolean startToOpenAppPage(Context context) {
        try {
            context.startActivity(newIntentToOpenAppPage(context));
            return true;
        } catch (final ActivityNotFoundException e) {
            return false;
        }
    }

    public static Intent newIntentToOpenStorePage() {
        return new Intent(Intent.ACTION_VIEW).setData(URI_TO_STORE_PAGE);
    }

    /**
     * Same contract as startToOpenAppPage, for the developer page.
     */
    public static boolean startToOpenStorePage(Context context) {
        try {
            context.startActivity(newIntentToOpenStorePage());
            return true;
        } catch (final ActivityNotFoundException e) {
            return false;
        }
    }

}
