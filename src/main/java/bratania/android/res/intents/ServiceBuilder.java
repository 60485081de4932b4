package bratania.android.res.intents;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;

/**
 * Builds an intent and starts it as a service.
 */
public class ServiceBuilder {

    private final Context context;
    private final Intent intent;

    /**
     * @param context the context.
     * @param source  the intent to build on.
     */
    public ServiceBuilder(@NonNull Context context, @NonNull Intent source) {
        this.context = context;
        this.intent = source;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public Intent getIntent() {
        return intent;
    }

    /**
     * @return the built intent.
     */
    @NonNull
    public Intent build() {
        return intent;
    }

    /**
     * Starts the built intent as a service.
     *
     * @return the started service, or {@code null} if it does not exist.
     */
    @Nullable
    public ComponentName start() {
        return context.startService(build());
    }
}
