package bratania.android.uyenkha;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Process;
import android.util.Log;

import bratania.android.jrae.JrAE;
import bratania.android.res.intents.ServiceBuilder;
import bratania.android.simpleprovider.SimpleProvider;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Verifies signatures of this app and manages components if the signatures are illegal.
 *
 * @see #verifySignatures(Context, Collection, int)
 */
public class PirateService extends IntentService {

    /**
     * The default value of fingerprints iteration count: {@value}.
     */
    public static final int DEFAULT_FINGERPRINTS_ITERATION_COUNT = 1;

    /**
     * Prefix for the action and every extra key, so keys from this class cannot collide with other
     * extras in the same intent.
     */
    private static final String CLASSNAME = PirateService.class.getName();

    /**
     * Action of the intent used to fill in the executor when illegal signatures are found, and of
     * the intent starting this service.
     */
    public static final String ACTION_SAY_HI_TO_PIRATE = CLASSNAME + ".SAY_HI_TO_PIRATE";

    /**
     * Legal fingerprints. This is an {@code ArrayList<byte[]>} where {@code byte[]} is SHA-512 value
     * of signatures.
     * <ul>
     * <li><b>Type:</b> {@link ArrayList}{@code <}{@code byte[]}{@code >}.</li>
     * </ul>
     * <p>
     * NOTE THAT: you should store them as in their <strong>byte[]</strong> format ({@code each byte
     * should be presented as: 0xHH, separated by comma ",", e.g. "0xab, 0x12, 0xf9}), not hex string.
     * </p>
     */
    public static final String EXTRA_FINGERPRINTS = CLASSNAME + ".FINGERPRINTS";

    /**
     * Iteration count used to digest signatures. You should pass <b>the same count value</b> as the
     * one used to make the fingerprints.
     * <ul>
     * <li><b>Type:</b> {@code int}.</li>
     * </ul>
     *
     * @see JrAE#digest(String, byte[], int)
     */
    public static final String EXTRA_FINGERPRINTS_ITERATION_COUNT = CLASSNAME + ".FINGERPRINTS_ITERATION_COUNT";

    /**
     * Pending intent you want this service to send if the signatures are illegal.
     * <ul>
     * <li><b>Type:</b> {@link PendingIntent}.</li>
     * </ul>
     */
    public static final String EXTRA_EXECUTOR = CLASSNAME + ".EXECUTOR";

    /**
     * The process ID to kill if the service has received illegal signature.
     */
    public static final String EXTRA_KILL_PROCESS = CLASSNAME + ".KILL_PROCESS";

    /**
     * {@code Class}es that need to be managed (enable/disable) depending on the signature check.
     * <ul>
     * <li><b>Type:</b> {@link ArrayList}{@code <}{@link Class}{@code >}.</li>
     * </ul>
     */
    public static final String EXTRA_MANAGED_COMPONENTS = CLASSNAME + ".MANAGED_COMPONENTS";

    /**
     * An utility method for toArrayList({@code T... input}).
     *
     * @param <T>   the type.
     * @param input the input.
     * @return the result.
     */
    @Nullable
    public static final <T> ArrayList<T> toArrayList(@Nullable T... input) {
        ArrayList<T> result;
        // Null input gives null rather than an empty list, so the builder setters that receive it
        // remove the extra instead of storing an empty list.
        if (input == null) {
            result = null;
        } else {
            result = new ArrayList<>();
            Collections.addAll(result, input);
        }
        return result;
    }

    /**
     * Checks the library components and disables/enables managed components. This method should be
     * called by application to ensure no illegal app running your app components.
     *
     * @param context                  the context.
     * @param intent                   the intent. It has to contain required extras of
     *                                 {@link PirateService}.
     * @see #verifySignatures(Context, Collection, int)
     */
    public static final void checkComponents(@NonNull Context context,
                                             @NonNull Intent intent) {
        /* Check UkSettings. */
        try {
            // Three checks run in order (UkSettings, this service, PirateActivity), and the first
            // failure ends the method. Each component must be found, enabled and not exported. Any
            // throwable, including a failed lookup, counts as a failure.
            ProviderInfo info =
                    SimpleProvider.getProviderInfo(context, UkSettings.class, 0);
            if (info == null) throw new Exception("Not found: " + UkSettings.class);
            else if (!info.enabled) throw new Exception("Not enabled: " + UkSettings.class);
            else if (info.exported) throw new Exception("Exported: " + UkSettings.class);
        } catch (Throwable e) {
            // Unlike the two later failure branches, this one does not call setPirateMode.
            Log.e(Uk.TAG, e.getMessage(), e);

            setManagedComponentsState(
                    context,
                    intent,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
            // Components are disabled before the kill, so their state changes even when the pid is
            // the current process.
            if (intent.hasExtra(EXTRA_KILL_PROCESS))
                Process.killProcess(intent.getIntExtra(EXTRA_KILL_PROCESS, 0));
            if (intent.hasExtra(EXTRA_EXECUTOR))
                callExecutor(
                        context,
                        (PendingIntent) intent.getParcelableExtra(EXTRA_EXECUTOR));

            return;
        }

        /* Check PirateService. */
        try {
            ServiceInfo info =
                    context.getPackageManager().getServiceInfo(new ComponentName(context, PirateService.class), 0);
            if (info == null) throw new Exception("Not found: " + PirateService.class);
            else if (!info.enabled) throw new Exception("Not enabled: " + PirateService.class);
            else if (info.exported) throw new Exception("Exported: " + PirateService.class);
        } catch (Throwable e) {
            Log.e(Uk.TAG, e.getMessage(), e);

            // Wrapped on its own so that a failure here still lets the components be disabled, the
            // process killed and the executor sent.
            try {
                UkSettings.setPirateMode(context, true /* isPirateMode */);
            } catch (Throwable t) {
                Log.e(Uk.TAG, t.getMessage(), t);
            }
            setManagedComponentsState(
                    context,
                    intent,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
            if (intent.hasExtra(EXTRA_KILL_PROCESS))
                Process.killProcess(intent.getIntExtra(EXTRA_KILL_PROCESS, 0));
            if (intent.hasExtra(EXTRA_EXECUTOR))
                callExecutor(
                        context,
                        (PendingIntent) intent.getParcelableExtra(EXTRA_EXECUTOR));

            return;
        }

        /* Check PirateActivity. */
        try {
            ActivityInfo info =
                    context.getPackageManager().getActivityInfo(new ComponentName(context, PirateActivity.class), 0);
            if (info == null) throw new Exception("Not found: " + PirateActivity.class);
            else if (!info.enabled) throw new Exception("Not enabled: " + PirateActivity.class);
            else if (info.exported) throw new Exception("Exported: " + PirateActivity.class);
        } catch (Throwable e) {
            Log.e(Uk.TAG, e.getMessage(), e);

            try {
                UkSettings.setPirateMode(context, true /* isPirateMode */);
            } catch (Throwable t) {
                Log.e(Uk.TAG, t.getMessage(), t);
            }
            setManagedComponentsState(
                    context,
                    intent,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
            if (intent.hasExtra(EXTRA_KILL_PROCESS))
                Process.killProcess(intent.getIntExtra(EXTRA_KILL_PROCESS, 0));
            if (intent.hasExtra(EXTRA_EXECUTOR))
                callExecutor(
                        context,
                        (PendingIntent) intent.getParcelableExtra(EXTRA_EXECUTOR));

            return;
        }

        // All three checks passed. Managed components go back to the enabled state declared in the
        // manifest.
        setManagedComponentsState(
                context,
                intent,
                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
    }

    /**
     * Verifies signatures of this app with some legal ones.
     *
     * @param context                 the context.
     * @param legalFingerprints       {@code Structure = Collection<byte[]>}, where each {@code byte[]}
     *                                is SHA-512 digest of a legal signature key. NOTE THAT: you should
     *                                store them as in their byte[] format ({@code each byte should be
     *                                presented as: 0xHH, separated by comma ",", e.g. "0xab, 0x12,
     *                                0xf9}), not hex string.
     * @param fingerprintsIterationCount you should pass <b>the same count value</b> as the one used to
     *                                make {@code legalFingerprints}.
     * @return {@code true} if one of the legal fingerprints matches one of the signatures.
     * @see JrAE#digest(String, byte[], int)
     */
    public static final boolean verifySignatures(@NonNull Context context,
                                                 @Nullable Collection<byte[]> legalFingerprints,
                                                 int fingerprintsIterationCount) {
        boolean result = false;
        // A null or empty fingerprint list returns false and leaves pirate mode untouched.
        if (legalFingerprints != null && !legalFingerprints.isEmpty()) {
            PackageInfo pInfo;
            try {
                pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(Uk.TAG, e.getMessage(), e);
                return false;
            }
            Signature[] signatures = pInfo.signatures;

            // If the package reports no signatures, the result stays false and pirate mode is not
            // written.
            if (signatures != null && signatures.length > 0) {
                mainfor:
                for (int i = 0; i < signatures.length; i++) {
                    byte[] appFingerprint;
                    try {
                        // The iteration count must equal the one used to make the legal
                        // fingerprints, or no digest can match.
                        appFingerprint =
                                JrAE.digest("SHA-512", signatures[i].toByteArray(), fingerprintsIterationCount);
                    } catch (NoSuchAlgorithmException e) {
                        Log.e(Uk.TAG, e.getMessage(), e);
                        // A missing digest algorithm skips this signature rather than failing the
                        // whole check.
                        continue /* for i */;
                    }
                    for (byte[] fingerprint : legalFingerprints) {
                        if (Arrays.equals(appFingerprint, fingerprint)) {
                            /* Matched. Legal signature. */
                            result = true;
                            // The labeled break leaves both loops at the first match. One legal
                            // signature is enough.
                            break mainfor;
                        }
                    }
                } /* for i */

                try {
                    // Pirate mode is the inverse of the result. If writing it fails, a match is
                    // turned into false.
                    UkSettings.setPirateMode(context, !result);
                } catch (Throwable t) {
                    Log.e(Uk.TAG, t.getMessage(), t);
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Send {@link #ACTION_SAY_HI_TO_PIRATE} pending intent.
     *
     * @param context  the context.
     * @param executor the executor.
     */
    private static final void callExecutor(@NonNull Context context,
                                           @Nullable PendingIntent executor) {
        if (executor != null)
            try {
                // Request code is 0. The fill-in intent carries ACTION_SAY_HI_TO_PIRATE and is
                // merged under the usual PendingIntent fill-in rules. A cancelled executor is only
                // logged.
                executor.send(context, 0, new Intent(ACTION_SAY_HI_TO_PIRATE));
            } catch (PendingIntent.CanceledException e) {
                Log.e(Uk.TAG, e.getMessage(), e);
            }
    }

    /**
     * Sets manage components state.
     *
     * @param context      the context.
     * @param intent       the intent.
     * @param enabledState the state.
     */
    private static void setManagedComponentsState(@Nullable Context context, @Nullable Intent intent,
                                                  int enabledState) {
        // With a missing or empty list nothing changes. DONT_KILL_APP keeps the app running while
        // component states change.
        ArrayList<Class<?>> managedComponents = (ArrayList<Class<?>>) intent.getSerializableExtra(EXTRA_MANAGED_COMPONENTS);
        if (managedComponents != null && !managedComponents.isEmpty()) {
            PackageManager pm = context.getPackageManager();
            for (Class<?> clazz : managedComponents)
                pm.setComponentEnabledSetting(
                        new ComponentName(context, clazz),
                        enabledState,
                        PackageManager.DONT_KILL_APP);
        }
    }

    public PirateService() {
        // The class name also names the IntentService worker thread.
        super(CLASSNAME);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent does nothing: no verification and no state change.
        if (intent != null) {
            boolean allowed;
            /* Verify! */ {
                ArrayList<byte[]> fingerprints = (ArrayList<byte[]>) intent.getSerializableExtra(EXTRA_FINGERPRINTS);
                // A missing count falls back to DEFAULT_FINGERPRINTS_ITERATION_COUNT, which is 1.
                int fpIterationCount =
                        intent.getIntExtra(EXTRA_FINGERPRINTS_ITERATION_COUNT, DEFAULT_FINGERPRINTS_ITERATION_COUNT);
                // A missing fingerprints extra reaches verifySignatures as null, which yields
                // false. The branch below then treats this as an illegal signature.
                allowed =
                        verifySignatures(this, fingerprints, fpIterationCount);
            }

            if (allowed) {
                setManagedComponentsState(
                        this,
                        intent,
                        PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
            } else { // Not allowed, uh oh!
                setManagedComponentsState(
                        this,
                        intent,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED);

                /* Kill process if needed. */ {
                    if (intent.hasExtra(EXTRA_KILL_PROCESS))
                        Process.killProcess(intent.getIntExtra(EXTRA_KILL_PROCESS, 0));
                }

                /* Call the executor. Whatever it is, we still call it. */ {
                    // No hasExtra check is needed here, because callExecutor ignores a null
                    // executor.
                    PendingIntent executor = intent.getParcelableExtra(EXTRA_EXECUTOR);
                    callExecutor(this, executor);
                }
            }
        }
    }

    /**
     * Intent builders for {@link PirateService}.
     */
    public static class IntentBuilder extends ServiceBuilder {

        /**
         * Builders will require these extras.
         */
        private static final String[] REQUIRED_EXTRAS = { EXTRA_FINGERPRINTS };

        /**
         * Initializes an instance with the context.
         *
         * @param context the context.
         */
        public IntentBuilder(@NonNull Context context) {
            // The service intent uses the same action as the fill-in sent to the executor.
            super(
                    context,
                    new Intent(
                            PirateService.ACTION_SAY_HI_TO_PIRATE,
                            null,
                            context,
                            PirateService.class));
        }

        /**
         * Sets executor when {@code PirateService} is started. This can be {@code activity}, and
         * {@code service} etc.
         *
         * @param executor the executor you want to call if the signature check is failed.
         * @return this builder.
         */
        @NonNull
        public <T extends IntentBuilder> T setExecutor(@Nullable PendingIntent executor) {
            // Passing null clears any executor set earlier.
            if (executor != null) {
                getIntent().putExtra(EXTRA_EXECUTOR, executor);
            } else getIntent().removeExtra(EXTRA_EXECUTOR);

            // T is chosen by the caller. The unchecked cast lets subclass builders chain, and a
            // wrong T fails with ClassCastException where the result is assigned.
            return (T) this;
        }

        /**
         * Sets legal fingerprints for this call.
         *
         * @param fingerprints value of {@link #EXTRA_FINGERPRINTS}.
         * @return this builder.
         */
        @NonNull
        public <T extends IntentBuilder> T setFingerprints(@Nullable ArrayList<byte[]> fingerprints) {
            if (fingerprints != null) {
                getIntent().putExtra(EXTRA_FINGERPRINTS, fingerprints);
            } else getIntent().removeExtra(EXTRA_FINGERPRINTS);

            return (T) this;
        }

        /**
         * Sets legal fingerprints for this call. Each {@code byte[]} is SHA-512 fingerprint value of
         * signatures. This is an utility method and even easier to read.
         *
         * @see #setFingerprints(ArrayList)
         */
        @NonNull
        public <T extends IntentBuilder> T setFingerprints(@Nullable byte[][] fingerprints) {
            // A null array becomes a null list, which removes the extra. build() then throws for
            // the missing fingerprints.
            return setFingerprints(toArrayList(fingerprints));
        }

        /**
         * Sets fingerprints iteration count.
         *
         * @param fpIterationCount the count.
         * @return this builder.
         */
        @NonNull
        public <T extends IntentBuilder> T setFingerprintsIterationCount(int fpIterationCount) {
            // The count is stored as given, with no range check.
            getIntent().putExtra(EXTRA_FINGERPRINTS_ITERATION_COUNT, fpIterationCount);
            return (T) this;
        }

        /**
         * Sets the process id you want to kill if the signature check is failed. You don't need to set
         * this extra if you don't have any idea about what this extra is for.
         *
         * @param killProcess the process id.
         * @return this builder.
         */
        @NonNull
        public <T extends IntentBuilder> T setKillProcess(@Nullable Integer killProcess) {
            // Null removes the extra. Any other value is unboxed and stored as an int.
            if (killProcess == null) getIntent().removeExtra(EXTRA_KILL_PROCESS);
            else getIntent().putExtra(EXTRA_KILL_PROCESS, (int) killProcess);

            return (T) this;
        }

        /**
         * The {@code Class}es of components you want {@link PirateService} to manage.
         *
         * @param components value of {@link #EXTRA_MANAGED_COMPONENTS}.
         * @return this builder.
         */
        @NonNull
        public <T extends IntentBuilder> T setManagedComponents(@Nullable ArrayList<Class<?>> components) {
            if (components != null) {
                getIntent().putExtra(EXTRA_MANAGED_COMPONENTS, components);
            } else getIntent().removeExtra(EXTRA_MANAGED_COMPONENTS);

            return (T) this;
        }

        /**
         * The {@code Class}es of components you want {@link PirateService} to manage. This is an utility
         * method and even easier to read.
         *
         * @param components list of {@code Class}.
         * @return this builder.
         * @see #setManagedComponents(ArrayList)
         */
        @NonNull
        public <T extends IntentBuilder> T setManagedComponents(@Nullable Class<?>[] components) {
            // A null array removes the managed components extra, so no component is enabled or
            // disabled later.
            return setManagedComponents(toArrayList(components));
        }

        @NonNull
        @Override
        public Intent build() {
            // Only the fingerprints extra is required. Everything else is optional and checked
            // with hasExtra where it is used.
            for (String key : REQUIRED_EXTRAS)
                if (!getIntent().hasExtra(key))
                    throw new IllegalArgumentException("Missing required extra: " + key);

            // Building has side effects. checkComponents may disable components, kill a process or
            // send the executor before the intent is returned.
            checkComponents(getContext(), getIntent());

            return super.build();
        }

        @Override
        public ComponentName start() {
            // Any throwable from starting the service is handled like an illegal signature, and
            // the method returns null instead of rethrowing.
            ComponentName componentName;
            try {
                componentName = super.start();
            } catch (Throwable t) {
                Log.e(Uk.TAG, t.getMessage(), t);

                // This call is not wrapped like the ones in checkComponents, so a throw here
                // reaches the caller. The component, kill and executor steps below are then
                // skipped.
                UkSettings.setPirateMode(getContext(), true /* isPirateMode */);
                setManagedComponentsState(
                        getContext(),
                        getIntent(),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
                if (getIntent().hasExtra(EXTRA_KILL_PROCESS))
                    Process.killProcess(getIntent().getIntExtra(EXTRA_KILL_PROCESS, 0));
                if (getIntent().hasExtra(EXTRA_EXECUTOR))
                    callExecutor(
                            getContext(),
                            (PendingIntent) getIntent().getParcelableExtra(EXTRA_EXECUTOR));

                componentName = null;
            }

            return componentName;
        }
    }
}
