/*
 * Robolectric tests of MainActivity, with a real TurnItOnService standing behind its binding. The
 * service is created by Robolectric, and its binder is registered with the shadow application so
 * the activity's bind reaches it. Service starts are not run by Robolectric on their own: each
 * test pulls the started intent from the shadow application, hands it to the service's
 * onStartCommand, then idles the main looper so the service's replies reach the views. The tests
 * cover the signature check sent on opening, the on/off button and status text, and the menu
 * items' activities, including the toast when no app can open the store.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import app.services.TurnItOnService;
import app.utils.GooglePlayStore;

import bratania.android.hbprofile.HbpActivity;
import bratania.android.uyenkha.PirateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the app bound to a real TurnItOnService.
     */
    private MainActivity open(TurnItOnService service) {
        // Registered before the activity is built, so any bind made while setup() runs the
        // activity's lifecycle gets this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TurnItOnService.class),
                service.onBind(new Intent(app, TurnItOnService.class)));
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs main-thread posts queued during setup, such as connection callbacks and the
        // service's messages, so the views are current on return.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Delivers the next intent that the app started to the service.
     */
    private Intent deliver(TurnItOnService service) {
        final Intent intent = shadowOf(app).getNextStartedService();
        // Every delivery passes start ID 1.
        service.onStartCommand(intent, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return intent;
    }

    @Test
    public void opensChecksSignaturesAndTurnsTheServiceOnAndOff() {
        final TurnItOnService service = Robolectric.buildService(TurnItOnService.class).create().get();
        final MainActivity activity = open(service);
        final ShadowApplication shadowApp = shadowOf(app);

        // The first started service must be the check sent to PirateService, carrying the app's
        // fingerprints.
        final Intent check = shadowApp.getNextStartedService();
        assertEquals(PirateService.ACTION_SAY_HI_TO_PIRATE, check.getAction());
        assertTrue(check.hasExtra(PirateService.EXTRA_FINGERPRINTS));
        // Emptied so that the next deliver() takes the button's intent and not this one.
        shadowApp.clearStartedServices(); // and the binding

        final Button button = activity.findViewById(R.id.button__turn_on_off);
        final TextView status = activity.findViewById(R.id.text__status);
        assertEquals("Turn on", button.getText().toString());
        assertEquals("The screen may turn off.", status.getText().toString());

        // The click only starts an intent; the labels change only after deliver() runs it in the
        // service and idles the looper.
        button.performClick();
        assertEquals(TurnItOnService.ACTION_TURN_IT_ON, deliver(service).getAction());
        assertEquals("Turn off", button.getText().toString());
        assertEquals("The screen is kept on.", status.getText().toString());

        button.performClick();
        assertEquals(TurnItOnService.ACTION_TURN_IT_OFF, deliver(service).getAction());
        assertEquals("Turn on", button.getText().toString());
        assertEquals("The screen may turn off.", status.getText().toString());
    }

    @Test
    public void menuItemsStartTheirIntents() {
        final MainActivity activity = open(Robolectric.buildService(TurnItOnService.class).create().get());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action__open_app_page));
        // getNextStartedActivity takes started activities in order, so each assertion checks the
        // one from the click just before it.
        assertEquals(GooglePlayStore.URI_TO_APP_PAGE, shadowOf(app).getNextStartedActivity().getData());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action__open_store_page));
        assertEquals(GooglePlayStore.URI_TO_STORE_PAGE, shadowOf(app).getNextStartedActivity().getData());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action__developer));
        assertEquals(HbpActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Nothing can open the store: a short message instead.
        shadowOf(app).checkActivities(true);
        // The click still reports as handled; the failed start becomes a toast inside the
        // activity.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action__open_store_page));
        assertEquals("No app can open the store.", ShadowToast.getTextOfLatestToast());
    }
}
