package bratania.android.hbprofile.utils;

import android.content.Context;
import android.util.Log;

import bratania.android.hbprofile.Hbp;
import bratania.android.jrae.JrAE;
import bratania.android.simpleprovider.simplesettings.SimpleSettingsProvider;
import bratania.android.underdogs.NonNull;

import java.security.NoSuchAlgorithmException;

public final class HbpSettings extends SimpleSettingsProvider {
    /**
     * The time of the last promotion of an app.
     */
    public static final String KEY_APP_LAST_PROMOTION =
            "3ec10b4d-0cac-4b5a-b824-01f9250f3f38.app_last_promotion";

    private static final String KEY_PREFIX = "3ec10b4d-0cac-4b5a-b824-01f9250f3f38.";

    private static final Class CLASS = HbpSettings.class;

    /**
     * Gets the time of last promotion of {@code appId}.
     *
     * @param context are context.
     * @param appId   of an app.
     * @return the timestamp of the app's last promotion, or {@code -1}.
     */
    public static long getAppLastPromotion(@NonNull final Context context,
            @NonNull final String appId) {
        try {
            return SimpleSettings.getLong(context, CLASS,
                    KEY_APP_LAST_PROMOTION + "." + JrAE.hexDigest("SHA-1",
                            appId.getBytes()), -1L);
        } catch (final NoSuchAlgorithmException e) {
            Log.e(Hbp.TAG, e.getMessage(), e);
            return -1;
        }
    }

    /**
     * Sets the time of last promotion of {@code appId}.
     *
     * @param context are context.
     * @param appId   of an app.
     * @param time    the timestamp of the app's last promotion.
     */
    public static void setAppLastPromotion(@NonNull final Context context,
            @NonNull final String appId, final long time) {
        try {
            SimpleSettings.setValue(context, CLASS,
                    KEY_APP_LAST_PROMOTION + "." + JrAE.hexDigest("SHA-1",
                            appId.getBytes()), time);
        } catch (final NoSuchAlgorithmException e) {
            Log.e(Hbp.TAG, e.getMessage(), e);
        }
    }

    @Override
    protected String getDatabaseFileName() {
        return "hb-profile-settings.3ec10b4d-0cac-4b5a-b824-01f9250f3f38.sqlite";
    }
}
