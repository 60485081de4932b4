/*
 * Checks the wake-lock service family. An intent executor starts a target activity and then sends
 * its follow-up pending intents, and a notification service cancels by tag and id. A command
 * handed to executeCommand runs on a worker thread under a held wake lock; afterwards the service
 * releases the lock and stops itself with the command's start id.
 */
package bratania.android.wls;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class WakeLockServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Delivers the next recorded service intent to a new instance and requires that the instance
     * has stopped itself with the same start id by the time onStartCommand returns.
     */
    private <T extends Service> T deliverTo(Class<T> clazz, int startId) {
        T service = Robolectric.buildService(clazz).create().get();
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, startId);
        assertEquals(startId, shadowOf(service).getStopSelfResultId());
        return service;
    }

    private PendingIntent canceller() {
        return NotifService.IntentBuilder.newCanceller(app, "tag", 7).buildPendingIntent(0, 0);
    }

    @Test
    public void executorStartsTheTargetThenTheCancellerRemovesTheTaggedNotification() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = new Notification.Builder(app).setSmallIcon(android.R.drawable.ic_dialog_info).build();
        // Two notifications share id 7, one tagged and one not, so the canceller must match the
        // tag as well as the id.
        nm.notify("tag", 7, n);
        nm.notify(7, n);
        PendingIntent see = new IntentExecutorService.IntentBuilder(app, UUID.randomUUID())
                .setTargetIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/app")),
                        IntentExecutorService.IntentType.ACTIVITY)
                .addPostPendingIntents(canceller())
                .buildPendingIntent(0, 0);

        see.send();
        deliverTo(IntentExecutorService.class, 3);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("https://example.com/app", started.getDataString());
        // The target is started from a service, which needs the new-task flag.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        deliverTo(NotifService.class, 4);
        assertEquals(1, nm.getActiveNotifications().length);
        // Only the tagged notification was cancelled.
        assertNull(nm.getActiveNotifications()[0].getTag());

        // Now the view intent resolves to no activity; the executor still stops itself but sends
        // no follow-up pending intent.
        shadowOf(app).checkActivities(true);
        see.send();
        deliverTo(IntentExecutorService.class, 5);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void executeCommandRunsOffTheMainThreadUnderAWakeLockThenStops() throws Exception {
        WakeLockService service = Robolectric.buildService(WakeLockService.class).create().get();
        Intent intent = new WakeLockService.IntentBuilder(app, NotifService.class, null, null)
                .addPostPendingIntents(canceller()).getIntent();
        // Filled by the worker thread and read here after the service has stopped.
        boolean[] ran = new boolean[2];
        service.executeCommand(new CommandHandler(intent, 0, 9) {
            @Override
            public void run() {
                ran[0] = Looper.myLooper() != getMainLooper();
                ran[1] = ShadowPowerManager.getLatestWakeLock().isHeld();
                sendPostPendingIntents();
            }
        });
        // Polls every 10 ms, at most 200 times (about two seconds), running the main looper each
        // time so the service can finish and stop.
        for (int i = 0; i < 200 && shadowOf(service).getStopSelfResultId() != 9; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(9, shadowOf(service).getStopSelfResultId());
        assertTrue(ran[0] && ran[1]);
        // The wake lock is released by the time the service stops.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The follow-up sent from run started the notification service with its cancel action.
        assertEquals(NotifService.ACTION_CANCEL, shadowOf(app).getNextStartedService().getAction());
    }
}
