package bratania.android.wls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import bratania.android.underdogs.NonNull;

/**
 * Shows toasts from any thread.
 */
public class ToastsService {

    /**
     * Shows a short toast on the main thread.
     *
     * @param stringRes the string resource ID of the text.
     */
    public static void toastShort(@NonNull Context context, final int stringRes) {
        // The application context outlives a service or activity destroyed before the post runs.
        final Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(appContext, stringRes, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
