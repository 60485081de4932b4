/*
 * Checks the signature check run by the pirate service. The app's signing certificate, hashed with
 * SHA-512 the configured number of times, must match one of the given fingerprints; otherwise both
 * managed components are disabled and the executor opens the pirate activity. Building the intent
 * also checks the setup itself, so a disabled pirate activity or an exported settings provider
 * triggers the same response. Each pirated outcome takes one started activity from Robolectric's
 * queue.
 */
package bratania.android.uyenkha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;

import app.MainActivity;
import app.services.TurnItOnService;
import app.utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class PirateServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();

    /** The builder as MainActivity fills it, with the fingerprints and count given. */
    private PirateService.IntentBuilder builder(byte[][] fingerprints, int count) {
        return new PirateService.IntentBuilder(app)
                .setFingerprints(fingerprints)
                .setFingerprintsIterationCount(count)
                .setManagedComponents(new Class<?>[]{MainActivity.class, TurnItOnService.class})
                .setExecutor(PendingIntent.getActivity(app, 0, new PirateActivity.IntentBuilder(app).build(), 0));
    }

    /** Asserts both managed components are in {@code state}. */
    private void assertManaged(int state) {
        assertEquals(state, pm.getComponentEnabledSetting(new ComponentName(app, MainActivity.class)));
        assertEquals(state, pm.getComponentEnabledSetting(new ComponentName(app, TurnItOnService.class)));
    }

    /** Asserts the managed components are disabled and the executor opened PirateActivity. */
    private void assertPirated() {
        assertManaged(PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PirateActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PirateService.ACTION_SAY_HI_TO_PIRATE, started.getAction());
    }

    @Test
    public void appFingerprintsRejectOtherSignaturesAndOwnFingerprintPasses() throws Exception {
        PirateService service = Robolectric.buildService(PirateService.class).create().get();
        Intent intent = builder(Constants.FINGERPRINTS, Constants.FINGERPRINTS_ITERATION_COUNT).build();
        assertManaged(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        // Building the intent alone changes nothing: the components stay default and no activity
        // starts.
        assertNull(shadowOf(app).getNextStartedActivity());

        service.onHandleIntent(intent);
        assertPirated();
        assertFalse(UkSettings.isPirateMode(app)); // the package reports no signatures

        byte[] key = "a test signing key".getBytes("UTF-8");
        // Gives the package one signature, so a fingerprint can now be computed and compared; none
        // of the app's fingerprints match this key, so pirate mode is set.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(key)};
        service.onHandleIntent(intent);
        assertTrue(UkSettings.isPirateMode(app));
        assertPirated();

        MessageDigest sha = MessageDigest.getInstance("SHA-512");
        byte[] fingerprint = key;
        int count = Constants.FINGERPRINTS_ITERATION_COUNT;
        // Hashes the signature bytes count times, each round hashing the previous digest, which is
        // the chain the service compares.
        for (int i = 0; i < count; i++) fingerprint = sha.digest(fingerprint);
        service.onHandleIntent(builder(new byte[][]{fingerprint}, count).build());
        // A matching fingerprint restores both components to the default state, clears pirate mode
        // and starts nothing.
        assertManaged(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        assertFalse(UkSettings.isPirateMode(app));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The same fingerprint made with another count is illegal.
        service.onHandleIntent(builder(new byte[][]{fingerprint}, count - 1).build());
        // With count - 1 rounds the service stops one hash short, so the given fingerprint no
        // longer matches.
        assertTrue(UkSettings.isPirateMode(app));
        assertPirated();
    }

    @Test
    public void buildNeedsFingerprintsAndSoundComponents() throws Exception {
        try {
            // Without fingerprints, build throws IllegalArgumentException.
            new PirateService.IntentBuilder(app).build();
            fail("built without fingerprints");
        } catch (IllegalArgumentException expected) {
        }

        ComponentName activity = new ComponentName(app, PirateActivity.class);
        pm.setComponentEnabledSetting(activity, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        // A disabled pirate activity makes build itself set pirate mode and pirate the app.
        builder(Constants.FINGERPRINTS, Constants.FINGERPRINTS_ITERATION_COUNT).build();
        assertTrue(UkSettings.isPirateMode(app));
        assertPirated();
        pm.setComponentEnabledSetting(activity, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);
        // Once the activity is enabled again, build returns the managed components to the default
        // state.
        builder(Constants.FINGERPRINTS, Constants.FINGERPRINTS_ITERATION_COUNT).build();
        assertManaged(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);

        ProviderInfo settings = pm.getProviderInfo(new ComponentName(app, UkSettings.class), 0);
        settings.exported = true;
        // Marking the settings provider exported is enough for build to pirate the app again.
        shadowOf(pm).addOrUpdateProvider(settings);
        builder(Constants.FINGERPRINTS, Constants.FINGERPRINTS_ITERATION_COUNT).build();
        assertPirated();
    }
}
