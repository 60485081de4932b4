package bratania.android.simpleprovider.utils;

import android.content.ContentProviderOperation;
import android.net.Uri;

import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;

/**
 * Shortcuts for {@link ContentProviderOperation.Builder}.
 */
public final class CPOBuilder {
    private CPOBuilder() {
    }

    /**
     * Creates a delete operation with a selection and no selection arguments.
     *
     * @param uri       to delete from.
     * @param selection the selection.
     * @return the builder.
     */
    @NonNull
    public static ContentProviderOperation.Builder newDelete(@NonNull final Uri uri,
            @Nullable final String selection) {
        return ContentProviderOperation.newDelete(uri).withSelection(selection, null);
    }
}
