/*
 * Extends the simple provider so that subclasses only serve reads. All three write methods throw,
 * so a resolver write to such a provider fails rather than returning a null URI or a zero count.
 */
package bratania.android.simpleprovider;

import android.content.ContentValues;
import android.net.Uri;

/**
 * A provider which refuses insert, update and delete.
 */
public abstract class ReadOnlyProvider extends SimpleProvider {
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Read-only provider");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only provider");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only provider");
    }
}
