package bratania.android.fad7.utils;

import android.app.Activity;
import android.view.View;

import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;

/**
 * View utilities.
 */
public final class Views {

    private Views() {
    }

    /**
     * Finds a view by its ID, cast to the wanted type.
     */
    @Nullable
    public static <T extends View> T findById(@NonNull Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * Finds a view by its ID, cast to the wanted type.
     */
    @Nullable
    public static <T extends View> T findById(@NonNull View view, int id) {
        return (T) view.findViewById(id);
    }
}
