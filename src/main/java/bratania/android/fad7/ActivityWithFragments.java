package bratania.android.fad7;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import bratania.android.res.intents.ActivityBuilder;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;

/**
 * An activity that takes its layout and its action bar settings from its intent.
 */
public class ActivityWithFragments extends AppCompatActivity {

    private static final String CLASSNAME = ActivityWithFragments.class.getName();

    /**
     * Layout resource ID, {@code int}.
     */
    public static final String EXTRA_LAYOUT_ID = CLASSNAME + ".LAYOUT_ID";

    /**
     * Whether the layout's toolbar becomes the action bar, {@code boolean}.
     */
    public static final String EXTRA_USE_TOOLBAR_AS_ACTION_BAR = CLASSNAME + ".USE_TOOLBAR_AS_ACTION_BAR";

    /**
     * Gets a builder on this activity's own intent. Call it before {@code super.onCreate()}, which
     * reads what the builder set.
     *
     * @return the builder.
     */
    @NonNull
    protected IntentBuilder assignIntentBuilder() {
        return new IntentBuilder(this, getIntent());
    }

    @NonNull
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int layoutId = getIntent().getIntExtra(EXTRA_LAYOUT_ID, 0);
        if (layoutId != 0) setContentView(layoutId);

        if (getIntent().getBooleanExtra(EXTRA_USE_TOOLBAR_AS_ACTION_BAR, false))
            setSupportActionBar(findToolbar(getWindow().getDecorView()));
    }

    /**
     * @return the first toolbar in {@code view}'s tree, or {@code null}.
     */
    @Nullable
    private static Toolbar findToolbar(@NonNull View view) {
        if (view instanceof Toolbar) return (Toolbar) view;
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                final Toolbar toolbar = findToolbar(group.getChildAt(i));
                if (toolbar != null) return toolbar;
            }
        }
        return null;
    }

    /**
     * Intent builder for activities with fragments.
     */
    public static class IntentBuilder extends ActivityBuilder {

        public IntentBuilder(@NonNull Context context, @NonNull Class<? extends Activity> clazz) {
            this(context, new Intent(context, clazz));
        }

        public IntentBuilder(@NonNull Context context, @NonNull Intent source) {
            super(context, source);
        }

        /**
         * Starts the activity as the root of a new task, clearing the task that was there.
         */
        @NonNull
        public <T extends IntentBuilder> T makeRestartTask() {
            getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return (T) this;
        }

        @NonNull
        public <T extends IntentBuilder> T setLayoutId(int layoutId) {
            getIntent().putExtra(EXTRA_LAYOUT_ID, layoutId);
            return (T) this;
        }

        @NonNull
        public <T extends IntentBuilder> T setUseToolbarAsActionBar(boolean value) {
            getIntent().putExtra(EXTRA_USE_TOOLBAR_AS_ACTION_BAR, value);
            return (T) this;
        }
    }
}
