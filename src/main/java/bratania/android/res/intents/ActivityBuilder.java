package bratania.android.res.intents;

import android.content.Context;
import android.content.Intent;

import bratania.android.underdogs.NonNull;

/**
 * Builds an intent and starts it as an activity.
 */
public class ActivityBuilder {

    private final Context context;
    private final Intent intent;

    /**
     * @param context the context.
     * @param source  the intent to build on.
     */
    public ActivityBuilder(@NonNull Context context, @NonNull Intent source) {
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
     * Starts the built intent as an activity.
     */
    public void start() {
        context.startActivity(build());
    }
}
