package bratania.android.simpleprovider.services;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;
import bratania.android.underdogs.Param;
import bratania.android.wls.CommandHandler;
import bratania.android.wls.WakeLockService;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Applies a batch of {@link ContentProviderOperation}s to an authority, then sends the post pending
 * intents.
 */
public class CPOExecutor extends WakeLockService {

    private static final String CLASSNAME = CPOExecutor.class.getName();

    /**
     * Action to apply a batch of operations.
     * <p/>
     * Input:
     * <ul>
     * <li>{@link #EXTRA_AUTHORITY}</li>
     * <li>{@link #EXTRA_OPERATIONS}</li>
     * </ul>
     */
    public static final String ACTION_BATCH_OPERATIONS = CLASSNAME + ".BATCH_OPERATIONS";

    @Param(dataTypes = String.class, required = true, type = Param.Type.INPUT)
    public static final String EXTRA_AUTHORITY = CLASSNAME + ".AUTHORITY";

    /**
     * Data type: {@link ArrayList}{@code <}{@link ContentProviderOperation}{@code >}.
     */
    @Param(dataTypes = ArrayList.class, required = true, type = Param.Type.INPUT)
    public static final String EXTRA_OPERATIONS = CLASSNAME + ".OPERATIONS";

    public static class IntentBuilder extends WakeLockService.IntentBuilder {

        /**
         * @param id        makes the data URI, so builders with other IDs are not merged by the system.
         * @param authority the authority of the provider to apply the operations to.
         */
        @NonNull
        public static CPOExecutor.IntentBuilder newBatchOperations(@NonNull Context context, @NonNull String id,
                @NonNull String authority) {
            final CPOExecutor.IntentBuilder builder = new CPOExecutor.IntentBuilder(context, ACTION_BATCH_OPERATIONS,
                    buildUri(CLASSNAME, id));
            builder.getIntent().putExtra(EXTRA_AUTHORITY, authority);
            return builder;
        }

        private IntentBuilder(@NonNull Context context, @Nullable String action, @Nullable Uri data) {
            super(context, CPOExecutor.class, action, data);
        }

        /**
         * Appends operations to the batch.
         */
        @NonNull
        public <T extends CPOExecutor.IntentBuilder> T addOperations(@NonNull ContentProviderOperation... operations) {
            ArrayList<ContentProviderOperation> list = getIntent().getParcelableArrayListExtra(EXTRA_OPERATIONS);
            if (list == null) list = new ArrayList<ContentProviderOperation>();
            Collections.addAll(list, operations);
            getIntent().putParcelableArrayListExtra(EXTRA_OPERATIONS, list);
            return (T) this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !ACTION_BATCH_OPERATIONS.equals(intent.getAction())) {
            return super.onStartCommand(intent, flags, startId);
        }

        executeCommand(new BatchOperations(intent, flags, startId));
        return START_NOT_STICKY;
    }

    private class BatchOperations extends CommandHandler {

        public BatchOperations(@NonNull Intent intent, int flags, int startId) {
            super(intent, flags, startId);
        }

        @Override
        public void run() {
            final String authority = getIntent().getStringExtra(EXTRA_AUTHORITY);
            final ArrayList<ContentProviderOperation> operations =
                    getIntent().getParcelableArrayListExtra(EXTRA_OPERATIONS);
            if (authority == null || operations == null) return;

            try {
                getContentResolver().applyBatch(authority, operations);
            } catch (RemoteException | OperationApplicationException | RuntimeException e) {
                // A RuntimeException is e.g. an unknown authority: logged rather than let crash the
                // process from the executor thread.
                Log.e("SP::EAFFE9CF::31.12.1", e.getMessage(), e);
                return;
            }

            // Post pending intents are sent only when the batch was applied.
            if (!isInterrupted()) sendPostPendingIntents();
        }
    }
}
