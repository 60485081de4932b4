package bratania.android.wls;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;
import bratania.android.underdogs.Param;

/**
 * Manages notifications, then sends the post pending intents.
 */
public class NotifService extends WakeLockService {

    private static final String CLASSNAME = NotifService.class.getName();

    /**
     * Action to cancel a notification.
     * <p/>
     * Input:
     * <ul>
     * <li>{@link #EXTRA_NOTIF_TAG}</li>
     * <li>{@link #EXTRA_NOTIF_ID}</li>
     * </ul>
     */
    public static final String ACTION_CANCEL = CLASSNAME + ".CANCEL";

    @Param(dataTypes = String.class, type = Param.Type.INPUT)
    public static final String EXTRA_NOTIF_TAG = CLASSNAME + ".NOTIF_TAG";

    @Param(dataTypes = int.class, type = Param.Type.INPUT)
    public static final String EXTRA_NOTIF_ID = CLASSNAME + ".NOTIF_ID";

    public static class IntentBuilder extends WakeLockService.IntentBuilder {

        /**
         * @param tag the notification tag, can be {@code null}.
         * @param id  the notification ID.
         * @see NotificationManager#cancel(String, int)
         */
        @NonNull
        public static NotifService.IntentBuilder newCanceller(@NonNull Context context, @Nullable String tag,
                int id) {
            final NotifService.IntentBuilder builder = new NotifService.IntentBuilder(context, ACTION_CANCEL, null);
            builder.getIntent().putExtra(EXTRA_NOTIF_TAG, tag).putExtra(EXTRA_NOTIF_ID, id);
            return builder;
        }

        private IntentBuilder(@NonNull Context context, @Nullable String action, @Nullable Uri data) {
            super(context, NotifService.class, action, data);
            // Cancellers of other notifications must not be merged into one pending intent.
            setAutoBuildUriForPendingIntent(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !ACTION_CANCEL.equals(intent.getAction())) {
            return super.onStartCommand(intent, flags, startId);
        }

        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
                .cancel(intent.getStringExtra(EXTRA_NOTIF_TAG), intent.getIntExtra(EXTRA_NOTIF_ID, 0));
        sendPostPendingIntents(intent);

        stopSelfResult(startId);
        return START_NOT_STICKY;
    }
}
