/*
 * Runs the app's storage paths for older platforms end to end under Robolectric. @Before fakes SDK
 * 28 and installs TestMediaProvider; @After puts back the real SDK value and clears the shared
 * svgUri. The tests cover opening the viewer from the main screen, and picking a file through the
 * bundled chooser after its permission request. They also cover saving a PNG into the public
 * Pictures folder with a content URI for sharing, and listing that folder in
 * ConvertedFilesActivity.
 */
package com.eltavio.svgviewes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltavio.svgviewes.activities.ConvertedFilesActivity;
import com.eltavio.svgviewes.activities.MainActivity;
import com.eltavio.svgviewes.activities.SvgFileViewerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import model.ImageFormat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import qualedor.ConvertFragment;
import state.ConversionSettings;
import testutil.TestMediaProvider;

/** The paths below API 29, walked with Build.VERSION.SDK_INT set to 28 for each test's run. */
@RunWith(RobolectricTestRunner.class)
public class Below29Test {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The save test checks for its output in this folder, and the scan test writes its image here
     * directly.
     */
    final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SVG Viewer");
    int sdk;

    @Before
    public void setSdk28() {
        // SDK_INT is static, so the real value is kept for restoreSdk; leaving 28 in place would
        // carry over to later tests in the same process.
        sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        TestMediaProvider.install();
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        // svgUri is static shared state, so clearing it keeps one test's chosen file out of the
        // next test.
        ConversionSettings.svgUri = null;
    }

    File svg() throws Exception {
        File file = new File(app.getCacheDir(), "logo.svg");
        // A 10 by 10 SVG in the cache directory; its base name logo becomes the saved logo.png in
        // the save test.
        Files.write(file.toPath(), "<svg xmlns='http://www.w3.org/2000/svg' width='10' height='10'><rect width='10' height='10' fill='red'/></svg>".getBytes());
        return file;
    }

    @Test
    public void viewerTileWithStorageGrantedShowsAdThenOpensViewer() {
        // Granting both storage permissions up front lets the tile click go on without a request.
        // The app-open ad step calls back at once, so idling is enough for the viewer to start.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.layoutSVGViewer).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(SvgFileViewerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bundledChooserAsksForStorageThenOpensChosenFile() throws Exception {
        File file = svg();
        SvgFileViewerActivity viewer = Robolectric.buildActivity(SvgFileViewerActivity.class).setup().get();
        // Without the permission, the click starts a request activity whose extras carry the
        // permissions and a request code.
        viewer.findViewById(R.id.btnPickFile).performClick();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", ask.getStringArrayExtra("PERMISSIONS")[0]);
        com.obsez.android.lib.filechooser.permissions.a_2.a.get(ask.getIntExtra("REQUEST_CODE", -1)).b(ask.getStringArrayExtra("PERMISSIONS"));
        h5.f_2 chooser = ((h5.d_2) com.obsez.android.lib.filechooser.permissions.a_2.a.get(ask.getIntExtra("REQUEST_CODE", -1))).chooser;
        // The chooser opens at the external storage root before the test moves it to the file's
        // folder.
        assertEquals(Environment.getExternalStorageDirectory(), chooser.current);
        chooser.e(file.getParent());
        chooser.list();
        ListView list = chooser.t;
        // Clicking the file's row by its index in the chooser entries opens it. The pager moves to
        // page 1, svgUri holds the file URI, and the chooser dialog is dismissed.
        list.performItemClick(null, chooser.entries.indexOf(file), 0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(Uri.fromFile(file), ConversionSettings.svgUri);
        assertTrue(ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void legacySaveWritesTheFolderAndSharesThroughFileProvider() throws Exception {
        SvgFileViewerActivity viewer = Robolectric.buildActivity(SvgFileViewerActivity.class).setup().get();
        // Walks the pages directly and idles after each step so every page's resume runs. The
        // convert page converts on resume, and the PNG comes out at the default width of 800.
        viewer.openFile(Uri.fromFile(svg()));
        viewer.showEditor();
        ShadowLooper.idleMainLooper();
        viewer.showPreview(ImageFormat.PNG);
        ShadowLooper.idleMainLooper();
        File saved = new File(folder, "logo.png");
        assertEquals(800, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        // FragmentPagerAdapter tags fragments with the pager id and the position, so position 3
        // finds the convert page.
        ConvertFragment convert = (ConvertFragment) viewer.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":3");
        // Sharing uses a content URI from the app's provider under saved_images, not a file URI.
        assertEquals("content://com.eltavio.svgviewes.provider/saved_images/logo.png", convert.outputUri.toString());
    }

    @Test
    public void legacyListScansTheFolder() throws Exception {
        // Writes a 4 by 4 PNG straight into the folder, without going through the content
        // resolver.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "a.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ConvertedFilesActivity activity = Robolectric.buildActivity(ConvertedFilesActivity.class).setup().get();
        RecyclerView list = activity.recyclerView;
        // Measuring and laying out by hand makes the RecyclerView bind its rows, so child 0
        // exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("a.png", ((TextView) list.getChildAt(0).findViewById(R.id.tvFileName)).getText().toString());
    }
}
