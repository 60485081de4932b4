package bratania.android.wls;

import android.content.Intent;

import bratania.android.underdogs.NonNull;

/**
 * A command to be run by {@link WakeLockService#executeCommand(CommandHandler)}.
 */
public abstract class CommandHandler implements Runnable {

    private final Intent intent;
    private final int startId;

    /**
     * @param intent  the intent that started the service.
     * @param flags   additional data about this start request.
     * @param startId the ID of this start request, used to stop the service when done.
     */
    public CommandHandler(@NonNull Intent intent, int flags, int startId) {
        this.intent = intent;
        this.startId = startId;
    }

    @NonNull
    public Intent getIntent() {
        return intent;
    }

    public int getStartId() {
        return startId;
    }

    /**
     * @return {@code true} if the current thread was interrupted, e.g. the service was destroyed.
     */
    public boolean isInterrupted() {
        return Thread.currentThread().isInterrupted();
    }

    /**
     * Sends the post pending intents of {@link #getIntent()}.
     *
     * @see WakeLockService#EXTRA_POST_PENDING_INTENTS
     */
    public void sendPostPendingIntents() {
        WakeLockService.sendPostPendingIntents(intent);
    }
}
