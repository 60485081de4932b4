package bratania.android.wls;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Param;

import java.util.UUID;

/**
 * Starts a target intent, then sends the post pending intents.
 */
public class IntentExecutorService extends WakeLockService {

    private static final String CLASSNAME = IntentExecutorService.class.getName();

    /**
     * Action to start the target intent.
     * <p/>
     * Input:
     * <ul>
     * <li>{@link #EXTRA_TARGET_INTENT}</li>
     * <li>{@link #EXTRA_INTENT_TYPE}</li>
     * </ul>
     */
    public static final String ACTION_EXECUTE_INTENT = CLASSNAME + ".EXECUTE_INTENT";

    @Param(dataTypes = Intent.class, required = true, type = Param.Type.INPUT)
    public static final String EXTRA_TARGET_INTENT = CLASSNAME + ".TARGET_INTENT";

    /**
     * Data type: {@link String}, name of an {@link IntentType}.
     */
    @Param(dataTypes = String.class, required = true, type = Param.Type.INPUT)
    public static final String EXTRA_INTENT_TYPE = CLASSNAME + ".INTENT_TYPE";

    /**
     * How the target intent is started.
     */
    public enum IntentType {
        ACTIVITY
    }

    public static class IntentBuilder extends WakeLockService.IntentBuilder {

        /**
         * @param uuid makes the data URI, so each pending intent built with a new UUID is kept
         *             distinct by the system.
         */
        public IntentBuilder(@NonNull Context context, @NonNull UUID uuid) {
            super(context, IntentExecutorService.class, ACTION_EXECUTE_INTENT,
                    buildUri(CLASSNAME, uuid.toString()));
        }

        @NonNull
        public <T extends IntentExecutorService.IntentBuilder> T setTargetIntent(@NonNull Intent intent,
                @NonNull IntentType type) {
            getIntent().putExtra(EXTRA_TARGET_INTENT, intent);
            getIntent().putExtra(EXTRA_INTENT_TYPE, type.name());
            return (T) this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !ACTION_EXECUTE_INTENT.equals(intent.getAction())) {
            return super.onStartCommand(intent, flags, startId);
        }

        final Intent target = intent.getParcelableExtra(EXTRA_TARGET_INTENT);
        final String type = intent.getStringExtra(EXTRA_INTENT_TYPE);
        // Post pending intents are sent only when the target was started.
        if (target != null && IntentType.ACTIVITY.name().equals(type)) {
            try {
                // A service has no task of its own, so the activity needs a new one.
                startActivity(new Intent(target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                sendPostPendingIntents(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        stopSelfResult(startId);
        return START_NOT_STICKY;
    }
}
