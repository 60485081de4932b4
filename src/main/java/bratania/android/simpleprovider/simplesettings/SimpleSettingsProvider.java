package bratania.android.simpleprovider.simplesettings;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import bratania.android.simpleprovider.SimpleContract;
import bratania.android.simpleprovider.SimpleProvider;
import bratania.android.underdogs.NonNull;

/**
 * A provider which keeps key/value settings in an SQLite database.
 * <p>The table {@link SimpleSettings} is served at
 * {@code content://{authorities}/SimpleSettings}.</p>
 */
public abstract class SimpleSettingsProvider extends SimpleProvider {
    private static final String TABLE = SimpleSettings.class.getSimpleName();
    private static final int DATABASE_VERSION = 1;

    private static final int URI_SETTINGS = 0;

    private UriMatcher uriMatcher;
    private SQLiteOpenHelper dbHelper;

    /**
     * Gets the file name of the database.
     *
     * @return the file name.
     */
    protected abstract String getDatabaseFileName();

    /**
     * Key/value settings. Values are stored as integers.
     */
    public static final class SimpleSettings {
        /**
         * Column: the key, unique.
         */
        public static final String COLUMN_KEY = "key";

        /**
         * Column: the value, without type affinity.
         */
        public static final String COLUMN_VALUE = "value";

        private static final String SELECTION_KEY = COLUMN_KEY + "=?";

        private SimpleSettings() {
        }

        /**
         * Gets a long value.
         *
         * @param context      are context.
         * @param provider     class of the provider.
         * @param key          the key.
         * @param defaultValue returned if the key is not found.
         * @return the value, or {@code defaultValue}.
         */
        public static long getLong(@NonNull final Context context,
                @NonNull final Class<? extends SimpleSettingsProvider> provider,
                @NonNull final String key, final long defaultValue) {
            final Cursor cursor = context.getContentResolver().query(
                    SimpleContract.getContentUri(context, provider, SimpleSettings.class),
                    new String[]{COLUMN_VALUE}, SELECTION_KEY, new String[]{key}, null);
            if (cursor == null) return defaultValue;
            try {
                return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : defaultValue;
            } finally {
                cursor.close();
            }
        }

        /**
         * Sets a long value, replacing any existing one.
         *
         * @param context  are context.
         * @param provider class of the provider.
         * @param key      the key.
         * @param value    the value.
         */
        public static void setValue(@NonNull final Context context,
                @NonNull final Class<? extends SimpleSettingsProvider> provider,
                @NonNull final String key, final long value) {
            final ContentValues values = new ContentValues();
            values.put(COLUMN_KEY, key);
            values.put(COLUMN_VALUE, value);
            context.getContentResolver().insert(
                    SimpleContract.getContentUri(context, provider, SimpleSettings.class), values);
        }

        /**
         * Gets a boolean value, stored as {@code 1} or {@code 0}.
         *
         * @param context      are context.
         * @param provider     class of the provider.
         * @param key          the key.
         * @param defaultValue returned if the key is not found.
         * @return the value, or {@code defaultValue}.
         */
        public static boolean getXBoolean(@NonNull final Context context,
                @NonNull final Class<? extends SimpleSettingsProvider> provider,
                @NonNull final String key, final boolean defaultValue) {
            return getLong(context, provider, key, defaultValue ? 1 : 0) != 0;
        }

        /**
         * Sets a boolean value, stored as {@code 1} or {@code 0}.
         *
         * @param context  are context.
         * @param provider class of the provider.
         * @param key      the key.
         * @param value    the value.
         */
        public static void setXValue(@NonNull final Context context,
                @NonNull final Class<? extends SimpleSettingsProvider> provider,
                @NonNull final String key, final boolean value) {
            setValue(context, provider, key, value ? 1 : 0);
        }
    }

    private static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(@NonNull final Context context, @NonNull final String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + SimpleSettings.COLUMN_KEY + " TEXT PRIMARY KEY NOT NULL, "
                    + SimpleSettings.COLUMN_VALUE + ")");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only version 1 exists
        }
    }

    @Override
    public boolean onCreate() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(getAuthorities(getContext(), getClass()), TABLE, URI_SETTINGS);
        dbHelper = new DatabaseHelper(getContext(), getDatabaseFileName());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case URI_SETTINGS:
                return SimpleContract.getContentDirType(uri.getAuthority());
            default:
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (uriMatcher.match(uri)) {
            case URI_SETTINGS: {
                return dbHelper.getReadableDatabase().query(TABLE, projection,
                        selection, selectionArgs, null, null, sortOrder);
            }
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (uriMatcher.match(uri)) {
            case URI_SETTINGS: {
                final long rowId = dbHelper.getWritableDatabase().insertWithOnConflict(TABLE, null,
                        values, SQLiteDatabase.CONFLICT_REPLACE);
                return rowId == -1 ? null : uri;
            }
            default:
                return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        switch (uriMatcher.match(uri)) {
            case URI_SETTINGS: {
                return dbHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
            }
            default:
                return 0;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        switch (uriMatcher.match(uri)) {
            case URI_SETTINGS: {
                return dbHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
            }
            default:
                return 0;
        }
    }
}
