/*
 * Checks that the promotion service posts one notification offering another app with See and Later
 * actions and records when it did so. It also checks that installed, expired or already promoted
 * targets are skipped unless the promotion is forced. Each action is followed through the chain
 * the system would run: the action's pending intent starts an executor service, and that service's
 * follow-up intent starts the notification service, which cancels the notification.
 */
package bratania.android.hbprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import bratania.android.hbprofile.utils.HbpSettings;
import bratania.android.simpleprovider.services.CPOExecutor;
import bratania.android.wls.IntentExecutorService;
import bratania.android.wls.NotifService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PromotionServiceTest {

    private static final String NOTES = "com.example.notes";

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    private PromotionService.IntentBuilder promotion(String appId) {
        return PromotionService.IntentBuilder.newAppPromotion(app, appId, R.drawable.hbp_487c6ec2__ic__action__open_in_browser__light);
    }

    /** Delivers the intent to a new service and waits until its command is done. */
    private void deliver(Class<? extends Service> clazz, Intent intent) throws InterruptedException {
        final Service service = Robolectric.buildService(clazz, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        // The command finishes off the main thread, so this polls every 20 ms, at most 250 times
        // (about five seconds), until the service stops itself; the idle then runs whatever it
        // posted to the main looper.
        for (int i = 0; i < 250 && !shadowOf(service).isStoppedBySelf(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a notification action as the system would and runs the service chain it starts. */
    private void tap(Notification notification, int action, Class<? extends Service> clazz) throws Exception {
        notification.actions[action].actionIntent.send();
        // Robolectric records started services instead of running them, so each hop is taken from
        // that queue and delivered by hand: first the executor, then the notification service it
        // starts.
        deliver(clazz, shadowOf(app).getNextStartedService());
        deliver(NotifService.class, shadowOf(app).getNextStartedService());
    }

    private Notification promoteNotes() throws InterruptedException {
        deliver(PromotionService.class, promotion(NOTES).getIntent());
        assertEquals(1, notifications.size());
        return notifications.getAllNotifications().get(0);
    }

    @Test
    public void promotesAnAppWithSeeAndLater() throws Exception {
        final long before = System.currentTimeMillis();
        Notification notification = promoteNotes();
        assertEquals("New app: Notes", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("See", notification.actions[0].title.toString());
        assertEquals("Later", notification.actions[1].title.toString());
        // The promotion time is stored in wall-clock milliseconds, so it is at least the time read
        // before posting.
        assertTrue(HbpSettings.getAppLastPromotion(app, NOTES) >= before);

        tap(notification, 1, CPOExecutor.class);
        // Later clears the stored time to -1, which lets the app be promoted again below.
        assertEquals(-1, HbpSettings.getAppLastPromotion(app, NOTES));
        assertEquals(0, notifications.size());

        notification = promoteNotes();
        tap(notification, 0, IntentExecutorService.class);
        final Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://apps.example/details?id=com.example.notes", view.getDataString());
        assertEquals(0, notifications.size());
    }

    @Test
    public void promotesOnlyUnknownTargetsNotYetPromotedAndNotExpired() throws Exception {
        // No notification may come from the id com.example.unknown, from a promotion that expired
        // a second ago, or from one whose app is installed; the single count below covers all
        // three.
        deliver(PromotionService.class, promotion("com.example.unknown").getIntent());
        deliver(PromotionService.class, promotion(NOTES).setExpirationDate(System.currentTimeMillis() - 1000).getIntent());
        final PackageInfo notes = new PackageInfo();
        notes.packageName = NOTES;
        shadowOf(app.getPackageManager()).installPackage(notes);
        deliver(PromotionService.class, promotion(NOTES).getIntent());
        assertEquals(0, notifications.size());
        // Removing the package makes the target promotable for the rest of the test.
        shadowOf(app.getPackageManager()).deletePackage(NOTES);

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 1000;
        promoteNotes();
        manager.cancelAll();
        // With a promotion already recorded, a second one is skipped even though the first
        // notification is gone; setForce overrides that check.
        deliver(PromotionService.class, promotion(NOTES).getIntent());
        assertEquals(0, notifications.size());
        deliver(PromotionService.class, promotion(NOTES).setForce(true).getIntent());
        assertEquals(1, notifications.size());
    }
}
