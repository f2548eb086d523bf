/*
 * Exercises ConvertedFilesActivity over a TestMediaProvider that is installed fresh before each
 * test. Images are inserted through the ContentResolver with a relative path under Pictures. The
 * activity is then opened and polled until loading finishes, and its rows and row-menu actions are
 * checked. The provider's rows, cursors and files lists let tests see a delete's effect and
 * confirm that every cursor and descriptor was closed. FileSizeFormatter is checked separately
 * with worked values.
 */
package com.eltavio.svgviewes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.eltavio.svgviewes.activities.ConvertedFilesActivity;

import formatting.FileSizeFormatter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import testutil.TestMediaProvider;

/** The saved images' list: loading through MediaStore, rows, share/delete/details menu. */
@RunWith(RobolectricTestRunner.class)
public class ConvertedFilesTest {
    TestMediaProvider media;
    ConvertedFilesActivity a;

    @Before
    public void setUp() { media = TestMediaProvider.install(); }

    // Saves a small PNG the way the app does; returns its file.
    File save(String name) throws Exception {
        // Inserting the row first yields a content URI, and the PNG bytes are then written through
        // it. The returned path joins the external storage root with the same relative path and
        // name.
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        v.put("_display_name", name);
        v.put("mime_type", "image/png");
        v.put("relative_path", "Pictures/SVG Viewer");
        Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try (OutputStream out = cr.openOutputStream(uri)) { out.write(png.toByteArray()); }
        return new File(Environment.getExternalStorageDirectory(), "Pictures/SVG Viewer/" + name);
    }

    void open() throws Exception {
        a = Robolectric.buildActivity(ConvertedFilesActivity.class).setup().visible().get();
        // Loading finishes asynchronously. The loop polls up to 500 times, sleeping 10 ms each
        // time (about 5 seconds), and idles the main looper so posted results are applied, until
        // the progress bar is gone.
        for (int i = 0; i < 500 && a.progressBar.getVisibility() != View.GONE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(View.GONE, a.progressBar.getVisibility());
        // Exact 1080 by 1920 measure and layout make the RecyclerView bind rows, so getChildAt
        // returns them.
        a.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        a.recyclerView.layout(0, 0, 1080, 1920);
    }

    String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    // Opens the first row's menu and picks the item.
    void pick(int item) {
        // performClick returns true only when a click listener is set. The row's menu click then
        // shows a PopupMenu, which is read back as the latest one.
        assertTrue(a.recyclerView.getChildAt(0).findViewById(R.id.imgFileMenu).performClick());
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Sends the item straight to the popup's click listener, which must report the event as
        // handled.
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item)));
    }

    @Test
    public void listShowsSavedImagesWithNamesAndSizes() throws Exception {
        File f1 = save("one.png"), f2 = save("two.png");
        open();
        // Both rows fit in the 1920-pixel height and appear in insertion order.
        assertEquals(2, a.recyclerView.getChildCount());
        View r1 = a.recyclerView.getChildAt(0), r2 = a.recyclerView.getChildAt(1);
        assertEquals("one.png", text(r1, R.id.tvFileName));
        assertEquals("two.png", text(r2, R.id.tvFileName));
        // Sizes under 1000 bytes print as the plain byte count followed by " B", because grouping
        // adds a comma only from 1,000 up.
        assertEquals(f1.length() + " B", text(r1, R.id.tvFileSize));
        assertTrue(f2.length() > 0);
        assertEquals(f2.length() + " B", text(r2, R.id.tvFileSize));
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
        assertEquals(View.GONE, a.layoutNoFile.getVisibility());
        // Once loading ends, every cursor the provider handed out must be closed, and every opened
        // file descriptor must be invalid.
        for (Cursor c : media.cursors) assertTrue(c.isClosed());
        for (ParcelFileDescriptor f : media.files) assertFalse(f.getFileDescriptor().valid());
    }

    @Test
    public void noImagesShowsNoFileLayout() throws Exception {
        open();
        assertEquals(View.VISIBLE, a.layoutNoFile.getVisibility());
        assertEquals(View.GONE, a.recyclerView.getVisibility());
    }

    @Test
    public void shareSendsProviderUriThroughChooser() throws Exception {
        save("one.png");
        open();
        // Share wraps an ACTION_SEND in a chooser. Its stream must be a content URI from the app's
        // provider that opens and yields data.
        pick(R.id.nav_Share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString(), uri.toString().startsWith("content://com.eltavio.svgviewes.provider/"));
        // A read of zero or more means at least one byte came back, not the end of the stream.
        assertTrue(a.getContentResolver().openInputStream(uri).read() >= 0);
    }

    @Test
    public void deleteLastRowRemovesImageAndShowsNoFile() throws Exception {
        File f = save("one.png");
        open();
        // Deleting the only row removes both the file and the provider row, empties the adapter,
        // and swaps the list for the no-file layout.
        pick(R.id.nav_deleteFile);
        assertFalse(f.exists());
        assertTrue(media.rows.isEmpty());
        assertEquals(0, a.adapter.getItemCount());
        assertEquals(View.VISIBLE, a.layoutNoFile.getVisibility());
        assertEquals(View.GONE, a.recyclerView.getVisibility());
    }

    @Test
    public void detailsDialogShowsSizeAndDateAndCloses() throws Exception {
        File f = save("one.png");
        assertTrue(f.setLastModified(1579089600000L)); // 2020-01-15 12:00 UTC
        open();
        pick(R.id.nav_fileDetail);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(f.length() + " B", text(dialog.getWindow().getDecorView(), R.id.tvFileSize));
        // The date line is built from the file's modification time as weekday, short month, day
        // and year, with no space after the comma.
        assertEquals("Wednesday, Jan 15,2020", text(dialog.getWindow().getDecorView(), R.id.tvFileLastModified));
        // The close icon must have a click listener, and using it dismisses the dialog.
        assertTrue(dialog.findViewById(R.id.imgCloseDialog).performClick());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void formatsSizesAcrossUnits() {
        // Zero or below returns "0 B" before any logarithm is taken. For 2560,
        // log10(2560)/log10(1024) is about 1.13, which truncates to unit 1; 2560/1024 is 2.5, so
        // the result is "2.5 KB". 1023 stays in bytes with grouping, giving "1,023 B". 3L<<30
        // divides to exactly 3, giving "3 GB".
        assertEquals("0 B", FileSizeFormatter.format(0));
        assertEquals("1,023 B", FileSizeFormatter.format(1023));
        assertEquals("1 KB", FileSizeFormatter.format(1024));
        assertEquals("2.5 KB", FileSizeFormatter.format(2560));
        assertEquals("1 MB", FileSizeFormatter.format(1048576));
        assertEquals("3 GB", FileSizeFormatter.format(3L << 30));
    }
}
