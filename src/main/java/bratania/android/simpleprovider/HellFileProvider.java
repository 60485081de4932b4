package bratania.android.simpleprovider;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;
import bratania.android.underdogs.Param;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A read-only provider which shares files by their full paths.
 * <p>URIs have the form {@code content://{authorities}/{full-file-path}}, where
 * {@code {full-file-path}} is encoded as a single path segment. A custom
 * MIME-Type can be passed with query-parameter {@link #PARAM_MIME_TYPE}.</p>
 * <p>The provider should not be exported, and it must be allowed to grant
 * its URIs permissions. Otherwise it serves nothing.</p>
 */
public class HellFileProvider extends ReadOnlyProvider {
    /**
     * Query-parameter for MIME-Type.
     */
    @Param(dataTypes = String.class,
            type = Param.Type.INPUT)
    public static final String PARAM_MIME_TYPE = "8f0c7dd3-8671-464d-982e-fa8d93658938.MIME_TYPE";

    private static final int URI_FILE = 0;

    private static final String[] DEFAULT_OPENABLE_COLUMNS = new String[]{OpenableColumns.DISPLAY_NAME,
            OpenableColumns.SIZE};

    private UriMatcher uriMatcher;

    /**
     * Builds the default {@link UriMatcher}.
     *
     * @param context are context.
     * @param clazz   of the provider.
     * @return the {@link UriMatcher}.
     */
    protected static UriMatcher buildUriMatcher(@NonNull final Context context,
            @NonNull final Class<? extends HellFileProvider> clazz) {
        final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(getAuthorities(context, clazz), "*", URI_FILE);
        return uriMatcher;
    }

    /**
     * Gets a file from the given {@code uri}.
     *
     * @param uriMatcher the UriMatcher object which was built by {@link #buildUriMatcher(Context, Class)}.
     * @param uri        an {@code URI} in the scheme {@link ContentResolver#SCHEME_CONTENT}.
     * @return a file from the given {@code uri}, or {@code null} if cannot.
     */
    @Nullable
    protected static File getFile(@NonNull final UriMatcher uriMatcher,
            @NonNull final Uri uri) {
        final File ret;
        switch (uriMatcher.match(uri)) {
            case URI_FILE:
                ret = new File(uri.getPath());
                break;
            default:
                ret = null;
        }

        return ret;
    }

    /**
     * Gets a file from the {@code uri}. The file must be a file that is
     * provided by this provider.
     *
     * @param context are context.
     * @param clazz   of the provider that provides the {@code uri}.
     * @param uri     of the file.
     * @return the file from {@code uri}, or {@code null}.
     */
    @Nullable
    public static File getFile(@NonNull final Context context,
            @NonNull final Class<? extends HellFileProvider> clazz,
            @NonNull final Uri uri) {
        return getFile(buildUriMatcher(context, clazz), uri);
    }

    /**
     * Gets a file from the {@code uri}. The file must be a file that is
     * provided by this provider.
     *
     * @param context are context.
     * @param uri     of the file.
     * @return the file from {@code uri}, or {@code null}.
     */
    @Nullable
    public static File getFile(@NonNull final Context context,
            @NonNull final Uri uri) {
        return getFile(context, HellFileProvider.class, uri);
    }

    private boolean isExported = true, canGrantUriPermissions = false;

    /**
     * Checks if settings are OK or not. Can show {@link Log#ERROR} if settings
     * are bad.
     *
     * @return {@code true} if settings are OK, {@code false} otherwise.
     */
    private final boolean verifySettings() {
        if (isExported) {
            Log.e("SP::EAFFE9CF::31.12.1", getClass().getName() + " should NOT be exported");
            return false;
        }
        if (!canGrantUriPermissions) {
            Log.e("SP::EAFFE9CF::31.12.1", getClass().getName()
                    + " should be allowed to grant its URIs permissions");
            return false;
        }
        return true;
    }

    /**
     * Gets a file from the given {@code uri}.
     *
     * @param uri an {@code URI} in the scheme {@link ContentResolver#SCHEME_CONTENT}.
     * @return a file from the given {@code uri}, or {@code null} if cannot.
     */
    @Nullable
    protected File getFile(@NonNull final Uri uri) {
        return getFile(uriMatcher, uri);
    }

    /**
     * Builds URIs for files.
     */
    public static class UriBuilder {
        /**
         * Converts the given {@code fileUri} to content {@link Uri}.
         * If {@code fileUri} is not file {@link Uri}, it will be returned as is.
         *
         * @param context are context.
         * @param fileUri is file {@link Uri}.
         * @return content {@link Uri} if {@code fileUri} is file {@link Uri}, otherwise {@code fileUri}.
         */
        @Nullable
        public static Uri tryFromFileUri(@NonNull final Context context,
                @Nullable final Uri fileUri) {
            if (fileUri == null) return null;

            if (!ContentResolver.SCHEME_FILE.equals(fileUri.getScheme())) return fileUri;

            return new UriBuilder(context, new File(fileUri.getPath())).build();
        }

        private final Uri.Builder uriBuilder = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT);
        private final Context context;
        private File file;
        private String mimeType;

        private boolean hasAuthority = false;

        /**
         * Creates new instance.
         *
         * @param context are context.
         * @param file    the file.
         */
        public UriBuilder(@NonNull final Context context,
                @Nullable final File file) {
            this.context = context;
            this.file = file;
        }

        /**
         * Creates new instance.
         *
         * @param context are context.
         */
        public UriBuilder(@NonNull final Context context) {
            this(context, null);
        }

        /**
         * Sets the file.
         *
         * @param file the file.
         * @param <T>  extended class of {@link UriBuilder}.
         * @return you.
         */
        @NonNull
        public <T extends UriBuilder> T setFile(@Nullable final File file) {
            this.file = file;
            return (T) this;
        }

        /**
         * Sets the MIME-Type of the file.
         *
         * @param mimeType MIME-Type.
         * @param <T>      extended class of {@link UriBuilder}.
         * @return you.
         */
        @NonNull
        public <T extends UriBuilder> T setType(@Nullable final String mimeType) {
            this.mimeType = mimeType;
            return (T) this;
        }

        /**
         * Sets the class to build authorities for URI.
         *
         * @param clazz class of {@link HellFileProvider}.
         * @param <T>   extended class of {@link UriBuilder}.
         * @return you.
         */
        @NonNull
        public <T extends UriBuilder> T setClass(
                @NonNull final Class<? extends HellFileProvider> clazz) {
            uriBuilder.authority(getAuthorities(context, clazz));
            hasAuthority = true;
            return (T) this;
        }

        /**
         * Builds the final URI.
         *
         * @return the final URI.
         * @throws IllegalArgumentException if {@code file} is {@code null}.
         */
        @NonNull
        public Uri build() throws IllegalArgumentException {
            if (file == null) {
                throw new IllegalArgumentException("File to be shared is null");
            }
            if (!hasAuthority) {
                setClass(HellFileProvider.class);
            }
            if (!TextUtils.isEmpty(mimeType)) {
                uriBuilder.appendQueryParameter(PARAM_MIME_TYPE, mimeType);
            }
            return uriBuilder.appendPath(file.getAbsolutePath()).build();
        }
    }

    @Override
    public boolean onCreate() {
        uriMatcher = buildUriMatcher(getContext(), getClass());
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        isExported = info.exported;
        canGrantUriPermissions = info.grantUriPermissions;
    }

    @Override
    public String getType(Uri uri) {
        if (!verifySettings()) return null;

        switch (uriMatcher.match(uri)) {
            case URI_FILE: {
                String mimeType = uri.getQueryParameter(PARAM_MIME_TYPE);

                if (TextUtils.isEmpty(mimeType))
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            MimeTypeMap.getFileExtensionFromUrl(uri.toString()));

                if (TextUtils.isEmpty(mimeType))
                    mimeType = SimpleContract.getContentItemType(getAuthorities(getContext(), getClass()));

                return mimeType;
            }//case URI_FILE
            default:
                return null;
        }//switch
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!verifySettings()) return null;

        switch (uriMatcher.match(uri)) {
            case URI_FILE: {
                final File file = getFile(uri);

                if (projection == null) projection = DEFAULT_OPENABLE_COLUMNS;

                final MatrixCursor ret = new MatrixCursor(projection);
                final Object[] row = new Object[projection.length];
                int rowIdx = 0;
                for (final String column : projection) {
                    if (OpenableColumns.DISPLAY_NAME.equals(column)) {
                        row[rowIdx] = file != null ? file.getName() : null;
                    } else if (OpenableColumns.SIZE.equals(column)) {
                        row[rowIdx] = file != null ? file.length() : null;
                    } else {
                        row[rowIdx] = null;
                    }
                    ++rowIdx;
                }
                ret.addRow(row);
                return ret;
            }//case URI_FILE
            default:
                return null;
        }
    }

    /**
     * Converts the requested mode of {@code openFile} to
     * {@link ParcelFileDescriptor} flags.
     *
     * @param mode the requested mode.
     * @return an integer with flags.
     */
    private int preProcessModeOpenFile(@Nullable final String mode) {
        if (TextUtils.isEmpty(mode)) {
            return ParcelFileDescriptor.MODE_READ_ONLY;
        }

        final String lowerCaseMode = mode.toLowerCase();

        final boolean read = lowerCaseMode.contains("r");
        final boolean write = lowerCaseMode.contains("w");
        final boolean truncate = lowerCaseMode.contains("t");

        // @formatter:off
        if (read && write && truncate) return ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_TRUNCATE;
        if (read && write)             return ParcelFileDescriptor.MODE_READ_WRITE;
        if (write && truncate)         return ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_TRUNCATE;
        if (read)                      return ParcelFileDescriptor.MODE_READ_ONLY;
        if (write)                     return ParcelFileDescriptor.MODE_WRITE_ONLY;
        // @formatter:on

        return ParcelFileDescriptor.MODE_READ_ONLY;
    }

    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
        if (!verifySettings()) return null;

        switch (uriMatcher.match(uri)) {
            case URI_FILE: {
                final int fileMode = preProcessModeOpenFile(mode);
                final File file = getFile(uri);
                if (file != null && file.isFile() && file.canRead()) {
                    return ParcelFileDescriptor.open(file, fileMode);
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public AssetFileDescriptor openAssetFile(
            final Uri uri, final String mode) throws FileNotFoundException {

        if (!verifySettings()) return null;

        switch (uriMatcher.match(uri)) {
            case URI_FILE: {
                final File file = getFile(uri);
                if (file != null && file.isFile() && file.canRead()) {
                    return new AssetFileDescriptor(openFile(uri, mode),
                            0,
                            AssetFileDescriptor.UNKNOWN_LENGTH);
                }
                return null;
            }
            default:
                return null;
        }
    }
}
