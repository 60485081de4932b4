package bratania.android.uyenkha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import bratania.android.res.Ru;
import bratania.android.res.intents.ActivityBuilder;
import bratania.android.underdogs.NonNull;

/**
 * Just an activity that shows some information about pirates.
 */
public class PirateActivity extends Activity {

    /**
     * Layout and text are set on every creation, including recreation from saved state, so the
     * message is always taken from the current resources.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before findViewById; otherwise the lookup returns null and
        // setText throws.
        setContentView(R.layout.uk_633e9b67__activity__pirate);
        {
            TextView textInfo =
                    (TextView) findViewById(R.id.uk_633e9b67__text__info);
            textInfo.setText(Ru.fromHtml(this, R.string.uk_633e9b67__html__msg_pirate_info));
        }
    }

    /**
     * Gets intent builders for this activity.
     */
    public static class IntentBuilder extends ActivityBuilder {

        /**
         * Initializes a new builder with {@code source} (here you can pass any {@code Intent} you
         * want).
         *
         * @param context the context.
         * @param source  the source.
         */
        protected IntentBuilder(@NonNull Context context, @NonNull Intent source) {
            super(context, source);
        }

        /**
         * Initializes a new builder for this activity.
         * 
         * @param context the context.
         */
        public IntentBuilder(@NonNull Context context) {
            // Explicit intent aimed at this class. The protected constructor lets subclasses
            // supply their own source intent instead.
            this(context, new Intent(context, PirateActivity.class));
        }
    }
}
