package bratania.android.fad7.utils;

import android.app.Activity;
import android.support.v7.appcompat.R;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;

import bratania.android.underdogs.NonNull;

/**
 * Theme utilities.
 */
public final class Themes {

    private Themes() {
    }

    /**
     * Gives {@code toolbar} the action bar colour of {@code activity}'s theme.
     */
    public static void applyActionBarTheme(@NonNull Activity activity, @NonNull Toolbar toolbar) {
        final TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true))
            toolbar.setBackgroundColor(value.data);
    }
}
