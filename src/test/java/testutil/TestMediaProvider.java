/*
 * Keeps inserted images as rows in a list, each row's _data pointing to a real file under external
 * storage. It answers query, openFile and delete from that list, and tests read rows, cursors and
 * files directly. insert only records a row and creates its folder; the image file itself comes
 * into being when a caller writes it through openFile. install() has to run before the code under
 * test first resolves the media authority.
 */
package testutil;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Android's media provider for the tests (Robolectric has none): image rows backed by files. Its
 * install also lays out storage as a device has it (public folders inside the external storage
 * folder, which Robolectric keeps apart) and clears FileProvider's roots, cached by an earlier test.
 */
public class TestMediaProvider extends ContentProvider {
    /**
     * Each row array uses this same order, and saved() in ViewerFlowTest indexes rows by it.
     */
    static final String[] COLUMNS = {"_id", "_display_name", "mime_type", "relative_path", "_data"};
    public final List<Object[]> rows = new ArrayList<>();
    /**
     * Cursors and descriptors are only collected for the tests to inspect; nothing here closes
     * them.
     */
    public final List<Cursor> cursors = new ArrayList<>();
    public final List<ParcelFileDescriptor> files = new ArrayList<>();
    /**
     * Ids start at 1 and are never reused, even after a delete.
     */
    long nextId = 1;

    public static TestMediaProvider install() {
        // Points external storage at the public-directory root, so files written under
        // relative_path land where Environment's public folders are.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        return Robolectric.setupContentProvider(TestMediaProvider.class, "media");
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String relative = values.getAsString("relative_path");
        // Nothing checks for duplicates, so inserting the same name twice adds a second row with
        // the same file path.
        File file = new File(Environment.getExternalStorageDirectory(), relative + "/" + values.getAsString("_display_name"));
        file.getParentFile().mkdirs();
        long id = nextId++;
        // The stored relative path gets a trailing slash, for example Pictures/SVG Viewer becomes
        // Pictures/SVG Viewer/.
        rows.add(new Object[]{id, file.getName(), values.getAsString("mime_type"), relative + "/", file.getAbsolutePath()});
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (Object[] row : rows) {
            // Matches the URI's last segment against the id, so .../images/media/3 returns row 3,
            // while the bare collection URI, whose last segment is media, matches by id nothing.
            boolean byId = uri.getLastPathSegment().equals(String.valueOf(row[0]));
            // The selection text itself is not parsed. Any non-null selection matches rows whose
            // relative path contains args[0] with its % signs removed, so %Pictures/SVG Viewer%
            // matches Pictures/SVG Viewer/. Projection and sort order are ignored.
            boolean byPath = selection != null && ((String) row[3]).contains(args[0].replace("%", ""));
            if (byId || byPath) cursor.addRow(row);
        }
        cursors.add(cursor);
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        for (Object[] row : rows) {
            if (uri.getLastPathSegment().equals(String.valueOf(row[0]))) {
                ParcelFileDescriptor file = ParcelFileDescriptor.open(new File((String) row[4]), ParcelFileDescriptor.parseMode(mode));
                files.add(file);
                return file;
            }
        }
        // An id with no row, or a URI with no id, gives FileNotFoundException.
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = 0;
        // Iterates over a copy, so rows can be removed during the loop.
        for (Object[] row : new ArrayList<>(rows)) {
            // Matches on the file path in args[0] and ignores the URI and the selection. A row
            // counts only when both removing it and deleting its file succeed.
            if (row[4].equals(args[0]) && rows.remove(row) && new File(args[0]).delete()) count++;
        }
        return count;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
