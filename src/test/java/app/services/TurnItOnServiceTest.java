/*
 * Robolectric tests of TurnItOnService, which keeps the screen on through a window overlay and
 * shows a foreground notification. Each test builds intents with the service's IntentBuilder,
 * starts them, and deliver() hands every queued start to onStartCommand with a rising start ID,
 * then idles the main looper. Notification action buttons are pressed by sending their pending
 * intents, which queue one more start for deliver() to drain. Results are read from the overlays
 * held by the shadow window manager, from the notification's text and action titles, from toasts,
 * from receivers, from whether the service stopped itself, and from messages sent to a bound
 * Messenger.
 */
package app.services;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Messenger;
import android.view.View;
import android.view.WindowManager;

import bratania.android.wls.WakeLockService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class TurnItOnServiceTest {

    private static final Intent SCREEN_OFF = new Intent(Intent.ACTION_SCREEN_OFF);
    private final Application app = RuntimeEnvironment.getApplication();
    private final TurnItOnService service = Robolectric.buildService(TurnItOnService.class).create().get();
    /**
     * Raised before each onStartCommand, so no two deliveries share a start ID.
     */
    private int startId;

    /** Delivers the started intents as Android would; the countdown reads the wall clock. */
    private void deliver(TurnItOnService.IntentBuilder builder) throws Exception {
        if (builder != null) builder.start();
        // Drains every start queued so far, including starts queued while the service handles an
        // earlier one.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            service.onStartCommand(i, 0, ++startId);
        }
        // The two milliseconds are why a five-minute session reads "4 minutes": 300000 less at
        // least 2 ms leaves under five whole minutes.
        Thread.sleep(2);
        shadowOf(getMainLooper()).idle();
    }

    private TurnItOnService.IntentBuilder fiveMinutes() {
        // With appending on, 300000 ms counts from now, so the session ends five minutes later.
        return TurnItOnService.IntentBuilder.newTurningOn(app).setTurnItOffWhen(300000).setAppendToCurrentTime(true);
    }

    /** The notification's text and action titles, or null when it is gone. */
    private String summary() {
        Notification n = shadowOf(service).getLastForegroundNotification();
        if (n == null) return null;
        // A notification with no text appends "null", as the expected strings show.
        StringBuilder s = new StringBuilder().append(n.extras.getCharSequence(Notification.EXTRA_TEXT));
        for (Notification.Action a : n.actions) s.append(';').append(a.title);
        return s.toString();
    }

    private void tap(int action) throws Exception {
        // An index into the notification's actions, in the order summary() lists them, with 0 as
        // Cancel.
        shadowOf(service).getLastForegroundNotification().actions[action].actionIntent.send();
        deliver(null);
    }

    private List<View> overlays() {
        return ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void turningOnKeepsTheScreenOnUntilTheScreenTurnsOff() throws Exception {
        deliver(fiveMinutes());
        // One overlay with FLAG_KEEP_SCREEN_ON means the screen is being kept on.
        assertEquals(1, overlays().size());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlays().get(0).getLayoutParams();
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Will cancel in 4 minutes;Cancel;+5 minutes", summary());

        // Turning on again with a later end leaves the running countdown and the single overlay as
        // they were.
        deliver(fiveMinutes().setTurnItOffWhen(3600000));
        assertEquals("Will cancel in 4 minutes;Cancel;+5 minutes", summary());
        assertEquals(1, overlays().size());

        // The screen-off broadcast alone ends the session: the overlay and the notification both
        // go.
        app.sendBroadcast(SCREEN_OFF);
        shadowOf(getMainLooper()).idle();
        assertTrue(overlays().isEmpty());
        assertNull(summary());
    }

    @Test
    public void lockScreenActionNeedsDeviceAdminAndToastsWhenOff() throws Exception {
        // With this permission a Lock screen action shows up as the second action; a session with
        // no end has no text.
        shadowOf(app).grantPermissions("android.permission.BIND_DEVICE_ADMIN");
        deliver(TurnItOnService.IntentBuilder.newTurningOn(app));
        assertEquals("null;Cancel;Lock screen;+5 minutes", summary());
        tap(1);
        assertTrue(overlays().isEmpty());
        assertEquals("Lock screen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingTimeMovesTheEndOrRestartsAnUnlimitedSession() throws Exception {
        deliver(fiveMinutes());
        // The end moves by two minutes: just under 7 minutes left reads as 6.
        deliver(TurnItOnService.IntentBuilder.newTimeAppending(app, 120000));
        assertEquals("Will cancel in 6 minutes;Cancel;+5 minutes", summary());

        deliver(TurnItOnService.IntentBuilder.newTurningOff(app));
        deliver(TurnItOnService.IntentBuilder.newTurningOn(app));
        deliver(TurnItOnService.IntentBuilder.newTimeAppending(app, 120000));
        // Adding time to a session with no end leaves it unlimited, with no countdown.
        assertEquals("null;Cancel;+5 minutes", summary());
        // Action 1 here is "+5 minutes"; it starts a five-minute countdown, read as 4.
        tap(1);
        assertEquals("Will cancel in 4 minutes;Cancel;+5 minutes", summary());
        assertEquals(1, overlays().size());
    }

    @Test
    public void turningOffReleasesAllAndStopsLaterUnlessTurnedOnAgain() throws Exception {
        deliver(TurnItOnService.IntentBuilder.newTurningOn(app));
        // The screen-off receiver exists only while the service is on; Cancel unregisters it.
        assertTrue(shadowOf(app).hasReceiverForIntent(SCREEN_OFF));
        tap(0);
        assertTrue(overlays().isEmpty());
        assertNull(summary());
        assertFalse(shadowOf(app).hasReceiverForIntent(SCREEN_OFF));

        deliver(TurnItOnService.IntentBuilder.newTurningOn(app));
        // Runs the posts due within the stop delay; while on, no stop is pending, so the service
        // keeps running.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(WakeLockService.DELAY_TO_STOP_SELF));
        assertFalse(shadowOf(service).isStoppedBySelf());

        deliver(TurnItOnService.IntentBuilder.newTurningOff(app));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(WakeLockService.DELAY_TO_STOP_SELF));
        // After turning off, the delayed stop runs once the full delay has passed.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void anExpiredSessionTurnsItselfOff() throws Exception {
        // Without appending, the end is an absolute time; one second in the past turns the session
        // off at once.
        deliver(TurnItOnService.IntentBuilder.newTurningOn(app).setTurnItOffWhen(System.currentTimeMillis() - 1000));
        assertTrue(overlays().isEmpty());
        assertNull(summary());
    }

    @Test
    public void boundClientsAreToldTheStatus() throws Exception {
        List<Integer> got = new ArrayList<>();
        WakeLockService.LocalBinder binder = (WakeLockService.LocalBinder) service.onBind(new Intent(app, TurnItOnService.class));
        // Records each message's what on the main thread, in arrival order.
        binder.registerClient(new Messenger(new Handler(getMainLooper(), m -> got.add(m.what))));
        deliver(fiveMinutes());
        assertEquals("Will cancel in 4 minutes", binder.getStringValue(TurnItOnService.ID_VALUE_STATUS_MESSAGE));
        assertTrue(binder.getBooleanValue(TurnItOnService.ID_VALUE_SERVICE_IS_WORKING));
        deliver(TurnItOnService.IntentBuilder.newTurningOff(app));
        // One turn-on and one turn-off give exactly these three messages, in this order.
        assertEquals(Arrays.asList(TurnItOnService.MSG_SERVICE_IS_WORKING, TurnItOnService.MSG_STATUS_MESSAGE_CHANGED,
                TurnItOnService.MSG_SERVICE_IS_IDLE), got);
        assertNull(binder.getStringValue(TurnItOnService.ID_VALUE_STATUS_MESSAGE));
        assertFalse(binder.getBooleanValue(TurnItOnService.ID_VALUE_SERVICE_IS_WORKING));
    }
}
