package bratania.android.res;

import android.content.Context;
import android.os.Build;
import android.text.Html;

import bratania.android.underdogs.NonNull;

/**
 * Resource utilities.
 */
public final class Ru {

    private Ru() {
    }

    /**
     * Gets a string resource that holds HTML as styled text.
     *
     * @param context   the context.
     * @param stringRes the string resource.
     * @return the styled text.
     */
    @NonNull
    public static CharSequence fromHtml(@NonNull Context context, int stringRes) {
        final String html = context.getString(stringRes);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(html);
    }
}
