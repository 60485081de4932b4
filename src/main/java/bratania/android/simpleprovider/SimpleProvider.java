package bratania.android.simpleprovider;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;

/**
 * Base provider with helpers to read providers' manifest declarations.
 */
public abstract class SimpleProvider extends ContentProvider {
    /**
     * Gets the manifest's {@link ProviderInfo} of a provider.
     *
     * @param context are context.
     * @param clazz   of the provider.
     * @param flags   passed to {@link PackageManager#getProviderInfo(ComponentName, int)}.
     * @return the {@link ProviderInfo}, or {@code null} if the provider is not found.
     */
    @Nullable
    public static ProviderInfo getProviderInfo(@NonNull final Context context,
            @NonNull final Class<?> clazz, final int flags) {
        try {
            return context.getPackageManager().getProviderInfo(new ComponentName(context, clazz), flags);
        } catch (final PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Gets the authority of a provider as declared in the manifest.
     *
     * @param context are context.
     * @param clazz   of the provider.
     * @return the authority.
     * @throws IllegalArgumentException if the provider is not declared.
     */
    @NonNull
    public static String getAuthorities(@NonNull final Context context,
            @NonNull final Class<?> clazz) throws IllegalArgumentException {
        final ProviderInfo info = getProviderInfo(context, clazz, 0);
        if (info == null || info.authority == null) {
            throw new IllegalArgumentException("Provider not declared: " + clazz.getName());
        }
        return info.authority;
    }
}
