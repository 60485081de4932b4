/*
 * Checks the file provider through the content resolver. A file shared by path answers a query
 * with its name and size and serves its set or default MIME type and its bytes. Non-file URIs pass
 * through unchanged, and a provider instance registered as exported answers nothing. Each test
 * writes its own small file into the app's files directory.
 */
package bratania.android.simpleprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class HellFileProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /**
     * Writes five bytes, so the size queried below is 5.
     */
    private File writeFile(String name) throws Exception {
        final File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello".getBytes());
        }
        return file;
    }

    // Not closed: closing a ParcelFileDescriptor needs java.io opened to Robolectric on Java 17.
    private static String read(InputStream in) throws Exception {
        return new String(in.readAllBytes());
    }

    @Test
    public void sharesAFileByPath() throws Exception {
        final Uri uri = new HellFileProvider.UriBuilder(context, writeFile("notes.txt"))
                .setType("text/x-notes").build();

        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            // Column 0 holds the display name and column 1 the size in bytes.
            cursor.moveToFirst();
            assertEquals("notes.txt", cursor.getString(0));
            assertEquals(5, cursor.getLong(1));
        }
        assertEquals("text/x-notes", resolver.getType(uri));
        assertEquals("hello", read(resolver.openInputStream(uri)));
        // The asset descriptor route must give the same bytes as the plain stream.
        assertEquals("hello", read(resolver.openAssetFileDescriptor(uri, "r").createInputStream()));
    }

    @Test
    public void onlyFileUrisBecomeProviderUris() throws Exception {
        final Uri web = Uri.parse("http://example.com/a.txt");
        // A non-file URI comes back as the very same instance.
        assertSame(web, HellFileProvider.UriBuilder.tryFromFileUri(context, web));

        final Uri uri = HellFileProvider.UriBuilder.tryFromFileUri(context,
                Uri.fromFile(writeFile("data")));
        assertEquals("com.example.turniton.files", uri.getAuthority());
        // With no type set, the type falls back to an item type built from the authority.
        assertEquals("vnd.android.cursor.item/vnd.com.example.turniton.files", resolver.getType(uri));
        assertEquals("hello", read(resolver.openInputStream(uri)));
    }

    @Test
    public void exportedServesNothing() throws Exception {
        final ProviderInfo info = new ProviderInfo();
        info.authority = "com.example.turniton.files";
        info.exported = true;
        info.grantUriPermissions = true;
        // Created with this info, the instance sees itself as exported, so each call returns null
        // instead of serving the file.
        final HellFileProvider provider =
                Robolectric.buildContentProvider(HellFileProvider.class).create(info).get();
        final Uri uri = new HellFileProvider.UriBuilder(context, writeFile("a.txt")).build();

        assertNull(provider.query(uri, null, null, null, null));
        assertNull(provider.getType(uri));
        assertNull(provider.openFile(uri, "r"));
    }
}
