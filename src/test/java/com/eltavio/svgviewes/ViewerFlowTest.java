/*
 * Drives SvgFileViewerActivity's pager through its pages: 0 to pick a file, 1 for the opened file,
 * 2 for the editor options and 3 for the conversion. ConversionSettings' static fields carry the
 * picked URI, format, quality, background and size between fragments, and would also carry them
 * between tests. Saved images go to TestMediaProvider, whose rows saved() checks. Views are looked
 * up by their fragment's class, and each click and each page read idles the main looper first, so
 * that posted page changes and conversions have run.
 */
package com.eltavio.svgviewes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.eltavio.svgviewes.activities.SvgFileViewerActivity;

import java.io.File;
import java.io.FileWriter;

import model.ImageFormat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import qualedor.*;
import state.ConversionSettings;
import testutil.TestMediaProvider;

/** The viewer steps: pick, opened file, editor options, conversion and share. */
@RunWith(RobolectricTestRunner.class)
public class ViewerFlowTest {
    static final String RECT = "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 10 10\"><rect width=\"10\" height=\"10\" fill=\"red\"/></svg>";
    ActivityController<SvgFileViewerActivity> ctl;
    SvgFileViewerActivity a;
    TestMediaProvider media;

    /**
     * Runs both before and after each test because ConversionSettings is static, so one test's
     * choices would otherwise leak into the next.
     */
    @Before @After
    public void reset() {
        ConversionSettings.svgUri = null;
        ConversionSettings.format = null;
        ConversionSettings.quality = 100;
        ConversionSettings.background = 0;
        ConversionSettings.width = ConversionSettings.height = 800;
    }

    @Before
    public void start() {
        // Installed before the activity is built, so the media authority is registered before any
        // save.
        media = TestMediaProvider.install();
        ctl = Robolectric.buildActivity(SvgFileViewerActivity.class).setup();
        a = ctl.get();
    }

    Uri svg(String body) throws Exception {
        // Every call writes the same cache file, logo.svg. A later call therefore replaces the
        // content behind a URI that is already open, which emptySvgFailsAndShareHasNothingToSend
        // uses.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.svg");
        try (FileWriter w = new FileWriter(f)) { w.write(body); }
        return Uri.fromFile(f);
    }

    View v(Class<?> page, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Looks only inside the fragment of the given class, so an id is taken from the
            // intended page. It throws AssertionError when no such fragment is attached.
            if (page.isInstance(f)) return f.requireView().findViewById(id);
        }
        throw new AssertionError(page);
    }

    void click(Class<?> page, int id) {
        v(page, id).performClick();
        ShadowLooper.idleMainLooper();
    }

    int page() {
        // Page switches may be posted, so the looper is idled before the current item is read.
        ShadowLooper.idleMainLooper();
        return a.viewPager.getCurrentItem();
    }

    // Checks the only row so far and the saved image's size, and returns its content URI.
    Uri saved(String name, String mime, int w, int h) {
        assertEquals(1, media.rows.size());
        // The row's entries follow TestMediaProvider.COLUMNS: id, display name, mime type,
        // relative path, then file path.
        Object[] row = media.rows.get(0);
        assertEquals(name, row[1]);
        assertEquals(mime, row[2]);
        // The provider adds the trailing slash to the stored relative path.
        assertEquals("Pictures/SVG Viewer/", row[3]);
        // The image is decoded from the real file, so its pixel size is checked rather than only
        // its metadata.
        Bitmap b = BitmapFactory.decodeFile((String) row[4]);
        assertEquals(w, b.getWidth());
        assertEquals(h, b.getHeight());
        assertEquals("image saved successfully", ShadowToast.getTextOfLatestToast());
        // Rebuilds the same content URI that the provider's insert returned for this row.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (Long) row[0]);
    }

    @Test
    public void pickStartsDocumentPickerAndOpensPickedFile() throws Exception {
        ShadowActivity sa = shadowOf(a);
        click(SelectSvgFileFragment.class, R.id.btnPickFile);
        Intent pick = sa.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("image/svg+xml", pick.getType());
        Uri uri = svg(RECT);
        // A cancelled result is ignored even when it carries a URI, so the pager stays on page 0
        // and svgUri stays null.
        sa.receiveResult(pick, Activity.RESULT_CANCELED, new Intent().setData(uri));
        assertEquals(0, page());
        assertNull(ConversionSettings.svgUri);
        click(SelectSvgFileFragment.class, R.id.btnPickFile);
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(1, page());
        assertEquals(uri, ConversionSettings.svgUri);
    }

    @Test
    public void openedFileButtonGoesToEditor() throws Exception {
        // openFile is called directly to skip the document picker.
        a.openFile(svg(RECT));
        click(HomeFragment.class, R.id.btnEditOptions);
        assertEquals(2, page());
    }

    @Test
    public void editorChoicesMakeTheSavedJpegAndShareSendsIt() throws Exception {
        a.openFile(svg(RECT));
        a.showEditor();
        // Only idles the looper, so the editor page is attached before its views are looked up.
        page();
        click(ImageFormatFragment.class, R.id.layoutJpegFormat);
        click(ImageFormatFragment.class, R.id.layoutTransparentBg);
        click(ImageFormatFragment.class, R.id.radio1280x1024);
        ((SeekBar) v(ImageFormatFragment.class, R.id.seekBarImgQuality)).setProgress(70);
        assertEquals(ImageFormat.JPEG, ConversionSettings.format);
        assertEquals(2, ConversionSettings.background);
        assertEquals(1280, ConversionSettings.width);
        assertEquals(1024, ConversionSettings.height);
        assertEquals(70, ConversionSettings.quality);
        click(ImageFormatFragment.class, R.id.btnContinue);
        assertEquals(3, page());
        // The output takes the input's base name with the chosen format's extension, and the
        // chosen 1280x1024 size rather than the SVG's 10x10 viewBox.
        Uri out = saved("logo.jpeg", "image/jpeg", 1280, 1024);
        click(ConvertFragment.class, R.id.btnShare);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // This two-argument getParcelableExtra exists only from API 33 on.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(out, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void convertSavesPngOnceThenConvertAnotherGoesHome() throws Exception {
        a.openFile(svg(RECT));
        a.showEditor();
        page();
        click(ImageFormatFragment.class, R.id.radio1024x768);
        // Switches straight to the conversion page with PNG, skipping the continue button.
        a.showPreview(ImageFormat.PNG);
        page();
        saved("logo.png", "image/png", 1024, 768);
        // A pause and resume must not save the image again, so the row count stays at 1.
        ctl.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, media.rows.size());
        click(ConvertFragment.class, R.id.btnConvertAnotherSVG);
        assertEquals(0, page());
    }

    @Test
    public void emptySvgFailsAndShareHasNothingToSend() throws Exception {
        a.openFile(svg(RECT));
        a.showEditor();
        page();
        // Overwrites the file behind the already opened URI with a document that has no root
        // element.
        svg("<?xml version=\"1.0\"?>");
        // The exception thrown while converting comes out of the looper run inside the lambda, so
        // assertThrows catches it there.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> { a.showPreview(ImageFormat.PNG); page(); });
        assertEquals("SVG document is empty", e.getMessage());
        assertTrue(media.rows.isEmpty());
        click(ConvertFragment.class, R.id.btnShare);
        assertEquals("SVG is not converted yet, try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
