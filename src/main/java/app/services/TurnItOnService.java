/*
 * Keeps the device screen on for a session by attaching a 1x1 invisible system overlay window with
 * FLAG_KEEP_SCREEN_ON. The session ends on request, when an optional end time passes, or when the
 * screen turns off. Start commands carry the turn-on, append-time or turn-off actions, usually
 * built with IntentBuilder, and onStartCommand dispatches them to turnItOn,
 * appendTimeToExistingSession or turnItOff. While a session runs, the NotificationUpdater runnable
 * reposts itself on the main-thread handler to refresh a foreground notification with the
 * remaining time and with cancel, lock-screen and plus-five-minutes actions. Session state lives
 * in the overlay view, updater, receiver and icon fields; turnItOff reads each one, clears it to
 * null and then releases it.
 */
package app.services;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import app.MainActivity;
import app.R;
import app.utils.Constants;
import app.utils.TextFormatter;

import bratania.android.fad7.ActivityWithFragments;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;
import bratania.android.underdogs.Param;
import bratania.android.wls.ToastsService;
import bratania.android.wls.WakeLockService;

/**
 * Clients read status through getStringValue and getBooleanValue, and changes are announced with
 * the MSG_ codes passed to sendMsg.
 */
public class TurnItOnService extends WakeLockService {

    /**
     * The action and extra keys are prefixed with the fully qualified class name, which keeps them
     * distinct from keys used by other components.
     */
    private static final String CLASSNAME = TurnItOnService.class.getName();
    public static final String ACTION_TURN_IT_ON = CLASSNAME + ".TURN_IT_ON";
    public static final String ACTION_TURN_IT_OFF = CLASSNAME + ".TURN_IT_OFF";
    public static final String ACTION_APPEND_TIME = CLASSNAME + ".APPEND_TIME";

    @Param(dataTypes = long.class, type = Param.Type.INPUT)
    public static final String EXTRA_TURN_IT_OFF_WHEN = CLASSNAME + ".TURN_IT_OFF_WHEN";

    @Param(dataTypes = boolean.class, type = Param.Type.INPUT)
    public static final String EXTRA_APPEND_TO_CURRENT_TIME = CLASSNAME + ".APPEND_TO_CURRENT_TIME";

    @Param(dataTypes = boolean.class, type = Param.Type.INPUT)
    public static final String EXTRA_ALSO_LOCK_SCREEN = CLASSNAME + ".ALSO_LOCK_SCREEN";

    /**
     * Long data.
     *
     * @see IntentBuilder#setTimeInMillis(long)
     */
    @Param(dataTypes = long.class, type = Param.Type.INPUT)
    public static final String EXTRA_TIME_IN_MILLIS = CLASSNAME + ".TIME_IN_MILLIS";

    /**
     * String data,
     */
    @Param(dataTypes = String.class, type = Param.Type.OUTPUT)
    public static final String ID_VALUE_STATUS_MESSAGE = "STATUS_MESSAGE";

    /**
     * String data.
     *
     * @see #MSG_SERVICE_IS_WORKING
     * @see #MSG_SERVICE_IS_IDLE
     * @see #ID_VALUE_STATUS_MESSAGE
     */
    public static final int MSG_STATUS_MESSAGE_CHANGED = 0;

    /**
     * Boolean data.
     *
     * @see #ID_VALUE_SERVICE_IS_WORKING
     */
    public static final int MSG_SERVICE_IS_WORKING = 1;
    /**
     * Boolean data.
     *
     * @see #ID_VALUE_SERVICE_IS_WORKING
     */
    public static final int MSG_SERVICE_IS_IDLE = 2;
    /**
     * Value for {@link #getBooleanValue(String)}.
     *
     * @see #MSG_SERVICE_IS_WORKING
     * @see #MSG_SERVICE_IS_IDLE
     */
    @Param(dataTypes = boolean.class, type = Param.Type.OUTPUT)
    public static final String ID_VALUE_SERVICE_IS_WORKING = "SERVICE_IS_WORKING";
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the service, which for an Android service is the main thread; NotificationUpdater
     * runs and reposts on it.
     */
    private final Handler uiHandler = new Handler();
    /**
     * Internal status message.
     */
    private String statusMessage;
    /**
     * Non-null exactly while a session is being counted. turnItOn creates it only when it is null,
     * so a second turn-on request keeps the existing end time instead of replacing it.
     */
    private NotificationUpdater notificationUpdater;
    private CustomBroadcastReceiver customBroadcastReceiver;
    /**
     * Decoded in turnItOn when absent and recycled in turnItOff; the updater checks isRecycled
     * before attaching it to the notification.
     */
    private Bitmap notificationLargeIcon;
    /**
     * Overlay view that keeps the screen on while present.
     */
    private View dummyView;

    /**
     * Each handled action returns START_NOT_STICKY, and sendPostPendingIntents runs after the
     * action, once the session state has changed. A null intent, as delivered when the system
     * restarts a sticky service, or an unknown action is left to the superclass.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result;
        if (intent == null) {
            result = super.onStartCommand(intent, flags, startId);
        } else if (ACTION_TURN_IT_ON.equals(intent.getAction())) {
            turnItOn(intent);
            sendPostPendingIntents(intent);
            result = START_NOT_STICKY;
        } else if (ACTION_APPEND_TIME.equals(intent.getAction())) {
            appendTimeToExistingSession(intent);
            sendPostPendingIntents(intent);
            result = START_NOT_STICKY;
        } else if (ACTION_TURN_IT_OFF.equals(intent.getAction())) {
            turnItOff(intent);
            sendPostPendingIntents(intent);
            result = START_NOT_STICKY;
        } else {
            result = super.onStartCommand(intent, flags, startId);
        }

        return result;
    }

    /**
     * Going through turnItOff(null) removes the overlay window and unregisters the receiver before
     * the service goes away. Because turnItOff clears each field before releasing it, calling it
     * after an earlier turn-off releases nothing twice.
     */
    @Override
    public void onDestroy() {
        turnItOff(null);
        super.onDestroy();
    }

    @Override
    protected String getStringValue(String id) {
        return ID_VALUE_STATUS_MESSAGE.equals(id) ? statusMessage : super.getStringValue(id);
    }

    /**
     * The service counts as working exactly while the overlay view is attached, since
     * addDummyViewToScreen and removeDummyViewFromScreen are the only places that assign that
     * field.
     */
    @Override
    protected boolean getBooleanValue(String id) {
        return ID_VALUE_SERVICE_IS_WORKING.equals(id)
            ? dummyView != null
            : super.getBooleanValue(id);
    }

    /**
     * Performs turning the device on, and starts to count a new session. After that, session can be
     * extended by using {@link #appendTimeToExistingSession(android.content.Intent)} method.
     *
     * @param intent use
     *               {@link app.services.TurnItOnService.IntentBuilder#setTurnItOffWhen(long)} to
     *               set the time to turn off. A missing or {@code zero} value means unlimited. If
     *               {@code EXTRA_APPEND_TO_CURRENT_TIME} is set, the value is treated as elapsed
     *               time in milliseconds from now.
     */
    protected synchronized void turnItOn(Intent intent) {
        cancelScheduleToStopSelf();

        // Cleared so that clients reading ID_VALUE_STATUS_MESSAGE see no text from an earlier
        // session until the updater's first run sets it.
        statusMessage = null;

        if (notificationLargeIcon == null) {
            notificationLargeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }

        if (notificationUpdater == null) {
            /* IMPORTANT NOTE: zero is also consider unlimited time. */
            long endTime = intent.getLongExtra(EXTRA_TURN_IT_OFF_WHEN, 0l);
            // Example: setTurnItOffWhen(300000) with setAppendToCurrentTime(true) at a clock of
            // 1,000,000 ms gives endTime 1,300,000. Without the append flag the value is taken as
            // an absolute wall-clock time, and a negative value, like zero, gives an unlimited
            // session because the updater treats endTime <= 0 as no limit.
            if (endTime > 0l && intent.getBooleanExtra(EXTRA_APPEND_TO_CURRENT_TIME, false)) {
                endTime += System.currentTimeMillis();
            }
            notificationUpdater = new NotificationUpdater(endTime);
            // The first run is posted rather than called directly, so the foreground notification
            // is built on the handler's thread after turnItOn returns.
            uiHandler.post(notificationUpdater);
        }

        sendMsg(MSG_SERVICE_IS_WORKING);

        addDummyViewToScreen();

        // Registered once per session, so turning the screen off ends the session through
        // CustomBroadcastReceiver; turnItOff unregisters it.
        if (customBroadcastReceiver == null) {
            customBroadcastReceiver = new CustomBroadcastReceiver();
            registerReceiver(customBroadcastReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }

    /**
     * Has no effect without a running session. The updater also ignores the request when its
     * endTime is zero, so an unlimited session never gains a limit this way; the notification's
     * plus-five-minutes action handles that case by restarting the session instead.
     */
    protected synchronized void appendTimeToExistingSession(Intent intent) {
        if (notificationUpdater != null) {
            notificationUpdater.appendTime(intent.getLongExtra(EXTRA_TIME_IN_MILLIS, 0l));
        }
    }

    protected synchronized void turnItOff(@Nullable Intent intent) {
        // Each resource is copied to a local, its field is set to null, and only then is it
        // released. A second call, from the screen-off receiver, the expiry path in the updater or
        // onDestroy, therefore finds nulls and skips every release.
        NotificationUpdater notificationUpdater = this.notificationUpdater;
        this.notificationUpdater = null;
        if (notificationUpdater != null) {
            notificationUpdater.stop();
            // stop marks the updater so that a run already executing returns or skips
            // rescheduling, and removeCallbacks drops runs still queued on the handler.
            uiHandler.removeCallbacks(notificationUpdater);
        }

        Bitmap notificationLargeIcon = this.notificationLargeIcon;
        this.notificationLargeIcon = null;
        if (notificationLargeIcon != null) {
            notificationLargeIcon.recycle();
        }

        removeDummyViewFromScreen();

        CustomBroadcastReceiver customBroadcastReceiver = this.customBroadcastReceiver;
        this.customBroadcastReceiver = null;
        if (customBroadcastReceiver != null) {
            unregisterReceiver(customBroadcastReceiver);
        }

        statusMessage = null;

        // The true argument removes the foreground notification along with the foreground status.
        stopForeground(true);

        // EXTRA_ALSO_LOCK_SCREEN, set by the notification's lock-screen action, only leads to the
        // text__lock_screen toast here.
        if (intent != null && intent.getBooleanExtra(EXTRA_ALSO_LOCK_SCREEN, false)) {
            ToastsService.toastShort(this, R.string.text__lock_screen);
        }

        scheduleToStopSelf();

        // Sent last, after the overlay is gone, so getBooleanValue already reports false to
        // clients that react to this message.
        sendMsg(MSG_SERVICE_IS_IDLE);
    }

    /**
     * A view is created only when none is attached, so repeated turn-on requests keep a single
     * overlay window.
     */
    protected synchronized void addDummyViewToScreen() {
        if (dummyView == null) {
            // A 1x1 translucent window that can take neither focus nor touches leaves the screen
            // and input unaffected, while FLAG_KEEP_SCREEN_ON keeps the display lit for as long as
            // the window stays attached.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(1, 1,
                    WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    PixelFormat.TRANSLUCENT);
            params.setTitle(getString(R.string.app_name));
            dummyView = new View(this);
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.addView(dummyView, params);
        }
    }

    protected synchronized void removeDummyViewFromScreen() {
        View v = dummyView;
        dummyView = null;
        if (v != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(v);
        }
    }

    /**
     * The factories fix the action, and the setters add the extras that turnItOn,
     * appendTimeToExistingSession and turnItOff read.
     */
    public static class IntentBuilder extends WakeLockService.IntentBuilder {

        @NonNull
        public static TurnItOnService.IntentBuilder newTurningOn(@NonNull Context context) {
            return new TurnItOnService.IntentBuilder(context, ACTION_TURN_IT_ON, null);
        }

        @NonNull
        public static TurnItOnService.IntentBuilder newTurningOff(@NonNull Context context) {
            return new TurnItOnService.IntentBuilder(context, ACTION_TURN_IT_OFF, null);
        }

        @NonNull
        public static TurnItOnService.IntentBuilder newTimeAppending(@NonNull Context context,
                long appendTimeInMillis) {
            return new TurnItOnService.IntentBuilder(context, ACTION_APPEND_TIME, null)
                    .setTimeInMillis(appendTimeInMillis);
        }

        /**
         * Private, so instances come only from the three factories, each of which sets one of the
         * service's actions.
         */
        private IntentBuilder(
                @NonNull Context context,
                @Nullable String action,
                @Nullable Uri data) {
            super(context, TurnItOnService.class, action, data);
            setAutoBuildUriForPendingIntent(true);
        }

        /**
         * Sets the time in milliseconds, for example we use it with action
         * {@link TurnItOnService#ACTION_APPEND_TIME}.
         *
         * @param timeInMillis the time in milliseconds.
         * @return this object for chaining method calls.
         * @see TurnItOnService#EXTRA_TIME_IN_MILLIS
         */
        @NonNull
        public <T extends TurnItOnService.IntentBuilder> T setTimeInMillis(long timeInMillis) {
            // The generic return type with an unchecked cast lets callers chain these setters
            // while keeping a subclass type; T is inferred from the assignment target.
            getIntent().putExtra(TurnItOnService.EXTRA_TIME_IN_MILLIS, timeInMillis);
            return (T) this;
        }

        @NonNull
        public <T extends TurnItOnService.IntentBuilder> T setTurnItOffWhen(
                long turnItOffWhenInMillis) {
            // turnItOn reads this only when no session is running. The value is an absolute end
            // time in milliseconds unless setAppendToCurrentTime(true) is also set, in which case
            // it is a duration from now.
            getIntent().putExtra(TurnItOnService.EXTRA_TURN_IT_OFF_WHEN, turnItOffWhenInMillis);
            return (T) this;
        }

        @NonNull
        public <T extends TurnItOnService.IntentBuilder> T setAppendToCurrentTime(boolean value) {
            getIntent().putExtra(TurnItOnService.EXTRA_APPEND_TO_CURRENT_TIME, value);
            return (T) this;
        }

        @NonNull
        public <T extends TurnItOnService.IntentBuilder> T setAlsoLockScreen(boolean value) {
            getIntent().putExtra(TurnItOnService.EXTRA_ALSO_LOCK_SCREEN, value);
            return (T) this;
        }
    }

    /**
     * Registered only for ACTION_SCREEN_OFF, so turning the screen off ends the session; the
     * action check ignores any other broadcast.
     */
    private class CustomBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                turnItOff(null);
            }
        }
    }

    /**
     * Holds the session timing: startTime is shown as the notification time, and endTime is the
     * wall-clock end, or zero or less for an unlimited session. Each run rebuilds the foreground
     * notification and schedules the next run.
     */
    private class NotificationUpdater implements Runnable {

        private final long startTime = System.currentTimeMillis();
        private long endTime;
        private boolean stopped = false;
        private boolean firstTime = true;

        public NotificationUpdater(long endTime) {
            this.endTime = endTime;
        }

        @Override
        public void run() {
            // Removing pending copies first keeps at most one run queued, since appendTime posts
            // an extra run alongside the one already scheduled.
            uiHandler.removeCallbacks(this);

            if (stopped) {
                return;
            }

            // nextUpdateTime is the remaining time; for an unlimited session it is negative and
            // unused.
            boolean unlimitedTime = endTime <= 0l;
            long nextUpdateTime = endTime - System.currentTimeMillis();
            String messageUpdateTime;
            if (unlimitedTime || nextUpdateTime <= 0l) {
                messageUpdateTime = null;
            } else {
                messageUpdateTime = getString(R.string.pmsg__will_cancel_in_s,
                        TextFormatter.formatXHoursYMinutesZSeconds(TurnItOnService.this,
                                nextUpdateTime));
            }

            // FLAG_CANCEL_CURRENT replaces the earlier content intent on every refresh.
            PendingIntent piContentIntent = PendingIntent.getActivity(TurnItOnService.this, 0,
                    new ActivityWithFragments.IntentBuilder(TurnItOnService.this, MainActivity.class)
                            .makeRestartTask()
                            .build(),
                    PendingIntent.FLAG_CANCEL_CURRENT);

            PendingIntent piTurnItOffPendingIntent = TurnItOnService.IntentBuilder
                    .newTurningOff(getContext())
                    .buildPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            // The lock-screen action is offered only when this process holds BIND_DEVICE_ADMIN.
            PendingIntent piTurnItOffAndLockScreenPendingIntent
                    = checkPermission("android.permission.BIND_DEVICE_ADMIN",
                    android.os.Process.myPid(), android.os.Process.myUid())
                    == PackageManager.PERMISSION_GRANTED
                    ? TurnItOnService.IntentBuilder
                    .newTurningOff(getContext())
                    .setAlsoLockScreen(true)
                    .buildPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT) : null;

            // On an unlimited session appendTime would do nothing. The plus-five-minutes action
            // therefore turns the service off and attaches, as a post pending intent, a turn-on
            // with an end 300,000 ms from then. On a timed session it simply appends 300,000 ms.
            PendingIntent piAppend5MinutesPendingIntent;
            if (unlimitedTime) {
                piAppend5MinutesPendingIntent = TurnItOnService.IntentBuilder
                        .newTurningOff(getContext())
                        .addPostPendingIntents(TurnItOnService.IntentBuilder.newTurningOn(getContext())
                                .setTurnItOffWhen(5 * 60 * 1000)//5 minutes from now
                                .setAppendToCurrentTime(true)
                                .buildPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT))
                        .buildPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
            } else {
                piAppend5MinutesPendingIntent = TurnItOnService.IntentBuilder
                        .newTimeAppending(getContext(), 5 * 60 * 1000)//5 minutes
                        .buildPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
            }

            NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(TurnItOnService.this);
            // The ticker is set only on the first refresh, so later updates, sent every minute or
            // every half second, do not show it again.
            if (firstTime) {
                nBuilder.setTicker(TextUtils.isEmpty(messageUpdateTime)
                        ? getString(R.string.app_name)
                        : messageUpdateTime);
                firstTime = false;
            }
            nBuilder.setContentTitle(getString(R.string.app_name))
                    .setContentText(messageUpdateTime)
                    .setSmallIcon(R.drawable.ic_stat_main)
                    .setWhen(startTime)
                    .setContentIntent(piContentIntent)
                    .addAction(android.R.drawable.ic_menu_close_clear_cancel,
                            getString(android.R.string.cancel), piTurnItOffPendingIntent);
            if (piTurnItOffAndLockScreenPendingIntent != null) {
                nBuilder.addAction(android.R.drawable.ic_menu_close_clear_cancel,
                        getString(R.string.text__lock_screen),
                        piTurnItOffAndLockScreenPendingIntent);
            }
            if (piAppend5MinutesPendingIntent != null) {
                nBuilder.addAction(R.drawable.ic_action_timer_light,
                        "+" + TextFormatter.formatXHoursYMinutesZSeconds(TurnItOnService.this, 5 * 60 * 1000),
                        piAppend5MinutesPendingIntent);
            }
            // Checked because turnItOff recycles the icon and clears the field.
            if (notificationLargeIcon != null && !notificationLargeIcon.isRecycled()) {
                nBuilder.setLargeIcon(notificationLargeIcon);
            }

            // Called on every refresh with the same notification id, so each call replaces the
            // previous notification's text and actions.
            startForeground(Constants.NOTIFICATION_ID_TURN_IT_ON_SERVICE, nBuilder.build());

            // A null message, for an unlimited or expired session, is published too, so clients
            // clear their display.
            statusMessage = messageUpdateTime;
            sendMsg(MSG_STATUS_MESSAGE_CHANGED);

            // An unlimited session shows one notification and never reschedules; it ends only
            // through the turn-off paths.
            if (unlimitedTime) {
                return;
            }

            // Once the end time passes, stopped is set before turnItOff so this runnable cannot
            // reschedule, and turnItOff then releases the session.
            if (nextUpdateTime <= 0l) {
                stop();
                turnItOff(null);
            } else if (!stopped) {
                // Example: with 150,000 ms left, the next run comes in 30,000 ms at 120,000 ms
                // remaining, so the displayed time changes on whole minutes. In the last minute it
                // refreshes every 500 ms. When the remainder is an exact multiple of 60,000, the
                // delay is 0 and the runnable runs again at once.
                if (nextUpdateTime <= 60000l) {
                    uiHandler.postDelayed(this, 500);
                } else {
                    uiHandler.postDelayed(this, /* Just keep updating by minute */
                            nextUpdateTime % 60000l);
                }
            }
        }

        /**
         * Ignored after stop or for a session whose endTime is zero. Otherwise the end moves by
         * timeInMillis, and an immediate run refreshes the notification and reschedules.
         */
        public void appendTime(long timeInMillis) {
            if (!stopped && endTime != 0l) {
                endTime += timeInMillis;
                uiHandler.post(this);
            }
        }

        public void stop() {
            stopped = true;
        }
    }
}
