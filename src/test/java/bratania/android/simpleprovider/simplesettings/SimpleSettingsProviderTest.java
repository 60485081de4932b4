/*
 * Checks that each settings provider keeps its keys in its own database file and that values
 * survive new provider instances for the same authorities. It also checks that deleting by key
 * through the content resolver removes only that row.
 */
package bratania.android.simpleprovider.simplesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import bratania.android.hbprofile.utils.HbpSettings;
import bratania.android.jrae.JrAE;
import bratania.android.simpleprovider.SimpleContract;
import bratania.android.uyenkha.UkSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleSettingsProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Rebuilds the stored key for an app's last promotion (the base key, a dot, then the lowercase
     * SHA-1 hex of the app id) so the tests can address that row directly.
     */
    private static String promotionKey(String appId) throws Exception {
        return HbpSettings.KEY_APP_LAST_PROMOTION + "." + JrAE.hexDigest("SHA-1", appId.getBytes());
    }

    @Test
    public void eachProviderKeepsItsSettingsInItsOwnFile() throws Exception {
        assertFalse(UkSettings.isPirateMode(context));
        HbpSettings.setAppLastPromotion(context, "app", 42L);
        UkSettings.setPirateMode(context, true);

        // New instances, registered for the manifest's authorities, open the files again.
        final SimpleSettingsProvider hbp = Robolectric.buildContentProvider(HbpSettings.class)
                .create("com.example.turniton.hbp_settings").get();
        final SimpleSettingsProvider uk = Robolectric.buildContentProvider(UkSettings.class)
                .create("com.example.turniton.uk_settings").get();
        // The new instances still read both values, so the values come from the reopened files.
        assertEquals(42L, HbpSettings.getAppLastPromotion(context, "app"));
        assertTrue(UkSettings.isPirateMode(context));

        assertTrue(context.getDatabasePath(hbp.getDatabaseFileName()).exists());
        assertTrue(context.getDatabasePath(uk.getDatabaseFileName()).exists());
        // Each class reads its own file, so a key stored through the other class yields the
        // default -1.
        assertEquals(-1L, SimpleSettingsProvider.SimpleSettings.getLong(context, HbpSettings.class,
                "security.pirate_mode", -1L));
        assertEquals(-1L, SimpleSettingsProvider.SimpleSettings.getLong(context, UkSettings.class,
                promotionKey("app"), -1L));
    }

    @Test
    public void deletingAKeyRemovesOnlyItsRow() throws Exception {
        HbpSettings.setAppLastPromotion(context, "a", 1L);
        HbpSettings.setAppLastPromotion(context, "b", 2L);
        final Uri uri = SimpleContract.getContentUri(context, HbpSettings.class,
                SimpleSettingsProvider.SimpleSettings.class);

        // The selection is raw SQL text matching the key column, and exactly one row matches it.
        assertEquals(1, context.getContentResolver().delete(uri, "key='" + promotionKey("a") + "'", null));
        assertEquals(-1L, HbpSettings.getAppLastPromotion(context, "a"));
        assertEquals(2L, HbpSettings.getAppLastPromotion(context, "b"));
    }
}
