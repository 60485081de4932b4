package bratania.android.simpleprovider;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import bratania.android.underdogs.NonNull;

/**
 * URIs and MIME-Types of simple providers.
 */
public final class SimpleContract {
    private SimpleContract() {
    }

    /**
     * Builds the content URI of a table: {@code content://{authority}/{table's simple name}}.
     *
     * @param context  are context.
     * @param provider class of the provider.
     * @param table    class of the table.
     * @return the content URI.
     * @throws IllegalArgumentException if the provider is not declared.
     */
    @NonNull
    public static Uri getContentUri(@NonNull final Context context,
            @NonNull final Class<?> provider, @NonNull final Class<?> table) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(SimpleProvider.getAuthorities(context, provider))
                .appendPath(table.getSimpleName())
                .build();
    }

    /**
     * Gets the MIME-Type of a single item.
     *
     * @param authorities of the provider.
     * @return the MIME-Type.
     */
    @NonNull
    public static String getContentItemType(@NonNull final String authorities) {
        return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + authorities;
    }

    /**
     * Gets the MIME-Type of a set of items.
     *
     * @param authorities of the provider.
     * @return the MIME-Type.
     */
    @NonNull
    public static String getContentDirType(@NonNull final String authorities) {
        return ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + authorities;
    }
}
