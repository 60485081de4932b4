package bratania.android.wls;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;

import bratania.android.res.intents.ServiceBuilder;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;
import bratania.android.underdogs.Param;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Base service: runs commands in background while holding a partial wake lock, sends post pending
 * intents, and talks to bound clients through {@link Messenger}s.
 */
public class WakeLockService extends Service {

    private static final String CLASSNAME = WakeLockService.class.getName();

    static final String TAG = "WLS::5C1D0E2A";

    /**
     * Pending intents to be sent after a command was handled.
     * <ul>
     * <li><b>Type:</b> {@link ArrayList}{@code <}{@link PendingIntent}{@code >}.</li>
     * </ul>
     *
     * @see IntentBuilder#addPostPendingIntents(PendingIntent...)
     */
    @Param(dataTypes = ArrayList.class, type = Param.Type.INPUT)
    public static final String EXTRA_POST_PENDING_INTENTS = CLASSNAME + ".POST_PENDING_INTENTS";

    /**
     * Delay before {@link #scheduleToStopSelf()} stops the service: {@value} milliseconds.
     */
    public static final long DELAY_TO_STOP_SELF = 10 * 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Messenger> clients = new CopyOnWriteArrayList<Messenger>();
    private final IBinder binder = new LocalBinder();
    private final Runnable stopSelfRunnable = new Runnable() {

        @Override
        public void run() {
            stopSelf();
        }
    };
    private ExecutorService executor;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Nothing here handles a command: the request is done and the service stops if it was the
        // latest one.
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        cancelScheduleToStopSelf();
        synchronized (this) {
            // shutdownNow() interrupts a running handler, which can check CommandHandler#isInterrupted().
            if (executor != null) executor.shutdownNow();
            executor = null;
        }
        super.onDestroy();
    }

    @NonNull
    public Context getContext() {
        return this;
    }

    /**
     * Runs {@code handler} on a background thread while holding a partial wake lock, then stops the
     * service for the handler's start ID.
     */
    protected void executeCommand(@NonNull final CommandHandler handler) {
        try {
            getExecutor().execute(new Runnable() {

                @Override
                public void run() {
                    // Taken in the worker thread, so a queued command dropped by shutdownNow() holds
                    // no wake lock.
                    final PowerManager.WakeLock wakeLock = ((PowerManager) getSystemService(POWER_SERVICE))
                            .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, CLASSNAME);
                    wakeLock.acquire();
                    try {
                        handler.run();
                    } finally {
                        wakeLock.release();
                        stopSelfResult(handler.getStartId());
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            // The executor was shut down: the service is being destroyed.
            Log.e(TAG, e.getMessage(), e);
            stopSelfResult(handler.getStartId());
        }
    }

    @NonNull
    private synchronized ExecutorService getExecutor() {
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        return executor;
    }

    /**
     * Sends the pending intents stored in {@link #EXTRA_POST_PENDING_INTENTS} of {@code intent}.
     */
    protected static void sendPostPendingIntents(@Nullable Intent intent) {
        if (intent == null) return;

        final ArrayList<PendingIntent> pendingIntents = intent.getParcelableArrayListExtra(EXTRA_POST_PENDING_INTENTS);
        if (pendingIntents == null) return;

        for (PendingIntent pendingIntent : pendingIntents) {
            if (pendingIntent == null) continue;
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Stops the service after {@link #DELAY_TO_STOP_SELF}, unless
     * {@link #cancelScheduleToStopSelf()} is called first.
     */
    protected void scheduleToStopSelf() {
        mainHandler.removeCallbacks(stopSelfRunnable);
        mainHandler.postDelayed(stopSelfRunnable, DELAY_TO_STOP_SELF);
    }

    protected void cancelScheduleToStopSelf() {
        mainHandler.removeCallbacks(stopSelfRunnable);
    }

    /**
     * Sends a message with {@code what} to every registered client. Clients that cannot receive it
     * are dropped.
     */
    protected void sendMsg(int what) {
        for (Messenger client : clients) {
            try {
                client.send(Message.obtain(null, what));
            } catch (RemoteException e) {
                clients.remove(client);
            }
        }
    }

    /**
     * @return the string value of {@code id}, or {@code null} if unknown.
     */
    @Nullable
    protected String getStringValue(String id) {
        return null;
    }

    /**
     * @return the boolean value of {@code id}, or {@code false} if unknown.
     */
    protected boolean getBooleanValue(String id) {
        return false;
    }

    /**
     * Binder returned by {@link #onBind(Intent)}, for clients in the same process.
     */
    public class LocalBinder extends Binder {

        /**
         * Registers {@code client} to receive messages from {@link #sendMsg(int)}.
         */
        public void registerClient(@NonNull Messenger client) {
            if (!clients.contains(client)) clients.add(client);
        }

        public void unregisterClient(@NonNull Messenger client) {
            clients.remove(client);
        }

        @Nullable
        public String getStringValue(String id) {
            return WakeLockService.this.getStringValue(id);
        }

        public boolean getBooleanValue(String id) {
            return WakeLockService.this.getBooleanValue(id);
        }
    }

    /**
     * Builds intents for a {@link WakeLockService}. Setters return the caller's chosen builder type
     * unchecked, so chained calls keep the subclass type.
     */
    public static class IntentBuilder extends ServiceBuilder {

        private boolean autoBuildUriForPendingIntent;

        public IntentBuilder(@NonNull Context context, @NonNull Class<? extends Service> clazz,
                @Nullable String action, @Nullable Uri data) {
            super(context, new Intent(action, data, context, clazz));
        }

        /**
         * @return a data URI, unique for {@code name} and {@code id}.
         */
        @NonNull
        protected static Uri buildUri(@NonNull String name, @NonNull String id) {
            return new Uri.Builder().scheme("wls").authority(name).appendPath(id).build();
        }

        /**
         * Adds pending intents to be sent after the service handled the intent.
         *
         * @see WakeLockService#EXTRA_POST_PENDING_INTENTS
         */
        @NonNull
        public <T extends IntentBuilder> T addPostPendingIntents(@NonNull PendingIntent... pendingIntents) {
            ArrayList<PendingIntent> list = getIntent().getParcelableArrayListExtra(EXTRA_POST_PENDING_INTENTS);
            if (list == null) list = new ArrayList<PendingIntent>();
            Collections.addAll(list, pendingIntents);
            getIntent().putParcelableArrayListExtra(EXTRA_POST_PENDING_INTENTS, list);
            return (T) this;
        }

        /**
         * @param value {@code true} to give each pending intent without data a generated unique data
         *              URI, so the system does not merge it with others of the same action.
         */
        @NonNull
        public <T extends IntentBuilder> T setAutoBuildUriForPendingIntent(boolean value) {
            autoBuildUriForPendingIntent = value;
            return (T) this;
        }

        /**
         * @return a pending intent which starts the service.
         * @see PendingIntent#getService(Context, int, Intent, int)
         */
        @Nullable
        public PendingIntent buildPendingIntent(int requestCode, int flags) {
            Intent target = getIntent();
            if (autoBuildUriForPendingIntent && target.getData() == null) {
                // A copy, so the builder's own intent stays unchanged.
                target = new Intent(target).setData(buildUri(target.getComponent().getClassName(),
                        UUID.randomUUID().toString()));
            }
            return PendingIntent.getService(getContext(), requestCode, target, flags);
        }
    }
}
