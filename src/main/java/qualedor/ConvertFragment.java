/*
 * Renders the chosen SVG into a bitmap, shows it, and saves it once as a PNG or JPEG picture in a
 * "SVG Viewer" folder under Pictures. Its inputs come from the static ConversionSettings written
 * by earlier screens: the SVG URI, the format, the background mode, the quality and the pixel
 * size. onViewCreated runs before onResume and assigns imgPreview, which onResume draws into;
 * onResume then does the work and stores the saved image's URI in outputUri for
 * ShareClickListener. The saved flag keeps later resumes from writing the file again, and
 * onDestroy puts the shared settings back to their defaults.
 */
package qualedor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.eltavio.svgviewes.R;
import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;

import kotlin.jvm.internal.Intrinsics;

import model.ImageFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import state.ConversionSettings;
import ui.navigation.PageNavigator;

public final class ConvertFragment extends Fragment {
    /**
     * Set when the image is saved: on API 29 and up it is built from the path of the MediaStore
     * URI, below that it is the file written in the pictures folder.
     */
    public File outputFile;
    /**
     * Base name for the saved image, without extension; onResume replaces it with the SVG's
     * display name minus its last dot suffix.
     */
    public String fileName;
    public ImageFormat format;
    /**
     * "jpeg" for JPEG and "png" for any other format; used both in the file name and in the MIME
     * type.
     */
    public String extension;
    /**
     * Copied from ConversionSettings.background: 1 fills the bitmap white, and any other value
     * leaves it transparent.
     */
    public int backgroundMode;
    /**
     * True once the bitmap has been written, so a later onResume renders the preview again but
     * saves no second copy; cleared in onViewCreated and onDestroy.
     */
    public boolean saved;
    public SVGImageView imgPreview;
    /**
     * Read by ShareClickListener; it stays null until onResume opens an output for the image.
     */
    public Uri outputUri;
    public final PageNavigator listener;


    /**
     * fileName stays "temp" and extension stays empty until onResume derives them from the SVG URI.
     */
    public ConvertFragment(PageNavigator listener) {
        // Passing the layout id lets Fragment inflate fragment_convert_svg_to_image itself, so no
        // onCreateView is needed.
        super(R.layout.fragment_convert_svg_to_image);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        this.extension = "";
        this.fileName = "temp";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the values this flow starts from (no URI, format or background, quality 100,
        // 800×800), so the next conversion inherits none of this one's choices.
        ConversionSettings.svgUri = null;
        ConversionSettings.quality = 100;
        ConversionSettings.background = 0;
        ConversionSettings.format = null;
        this.saved = false;
        ConversionSettings.width = 800;
        ConversionSettings.height = 800;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each new view starts unsaved, so its first onResume writes the image.
        this.saved = false;
        Button button = (Button) view.findViewById(R.id.btnShare);
        Button button2 = (Button) view.findViewById(R.id.btnConvertAnotherSVG);
        View findViewById = view.findViewById(R.id.imgPreview);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.imgPreview)");
        this.imgPreview = (SVGImageView) findViewById;
        button2.setOnClickListener(new ConvertAnotherClickListener(this));
        button.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    public void onResume() {
        // Every failure, checked exceptions included, leaves through sneakyThrow, so onResume
        // needs no throws clause.
        try {
            super.onResume();
            ImageFormat imageFormat = ConversionSettings.format;
            // A missing format or SVG URI throws a NullPointerException here instead of rendering
            // anything.
            Intrinsics.checkNotNull(imageFormat);
            this.format = imageFormat;
            this.backgroundMode = ConversionSettings.background;
            this.extension = imageFormat == ImageFormat.JPEG ? "jpeg" : "png";
            Uri uri = ConversionSettings.svgUri;
            Intrinsics.checkNotNull(uri);
            Context context = requireContext();
            String displayName;
            // Content URIs ask the resolver for their display name; other schemes, and a query
            // with no rows, fall back to the last path segment below.
            if ("content".equals(uri.getScheme())) {
                ContentResolver contentResolver = context.getContentResolver();
                Cursor query = contentResolver == null ? null : contentResolver.query(uri, null, null, null, null);
                // A null cursor throws here.
                Intrinsics.checkNotNull(query);
                try {
                    // Only the first row is read; an empty result leaves displayName null.
                    if (query.moveToFirst()) {
                        displayName = query.getString(query.getColumnIndex("_display_name"));
                    } else {
                        displayName = null;
                    }
                    query.close();
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(query, th2);
                    }
                }
                kotlin.io.CloseableKt.closeFinally(query, null);
            } else {
                displayName = null;
            }
            if (displayName == null) {
                String path = uri.getPath();
                Intrinsics.checkNotNull(path);
                // Example: the path "/storage/emulated/0/icons/logo.svg" gives "logo.svg"; a path
                // with no slash is used whole.
                int slashIndex = path.lastIndexOf('/');
                displayName = slashIndex != -1 ? path.substring(slashIndex + 1) : path;
                Intrinsics.checkNotNullExpressionValue(displayName, "this as java.lang.String).substring(startIndex)");
            }
            this.fileName = displayName;
            // Strips only the last dot suffix: "logo.svg" becomes "logo", "a.b.svg" becomes "a.b",
            // and a name with no dot stays as it is.
            int dotIndex = displayName.lastIndexOf(".");
            String substring = dotIndex != -1 ? displayName.substring(0, dotIndex) : displayName;
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            this.fileName = substring;
            Uri svgUri = ConversionSettings.svgUri;
            InputStream stream;
            Context context1;
            ContentResolver contentResolver1;
            // A second stream is opened for the SVG content itself; with no URI, context or
            // resolver, the stream handed to the parser is null.
            if (svgUri != null && (context1 = getContext()) != null && (contentResolver1 = context1.getContentResolver()) != null) {
                stream = contentResolver1.openInputStream(svgUri);
            } else {
                stream = null;
            }
            SVG svg = SVG.getFromInputStream(stream);
            if (svg != null) {
                // A document size of 100% makes the drawing scale to the viewport set below
                // instead of the SVG's own size.
                svg.setDocumentWidth("100%");
                svg.setDocumentHeight("100%");
                // The pixel size is the resolution picked in ImageFormatFragment, 800×800 unless
                // another radio button was checked.
                Bitmap createBitmap = Bitmap.createBitmap(ConversionSettings.width, ConversionSettings.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                // Mode 1 paints opaque white; otherwise the pixels are cleared to fully
                // transparent, which only PNG keeps, since JPEG has no alpha channel.
                if (this.backgroundMode == 1) {
                    canvas.drawRGB(255, 255, 255);
                } else {
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                }
                // Moves all later drawing 20 pixels right and down, leaving a 20-pixel margin at
                // the top and left.
                canvas.translate(20.0f, 20.0f);
                RenderOptions renderOptions = new RenderOptions();
                // When no viewport is set, one covering the whole bitmap is used, so the 100%
                // document size above resolves to the bitmap's width and height.
                if (!renderOptions.hasViewPort()) {
                    renderOptions.viewPort(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight());
                }
                svg.renderToCanvas(canvas, renderOptions);
                Intrinsics.checkNotNullExpressionValue(createBitmap, "bitmap");
                SVGImageView sVGImageView = this.imgPreview;
                if (sVGImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgPreview");
                    throw null;
                }
                // The preview first shows the vector itself; after a save it is replaced by the
                // written file below.
                sVGImageView.setSVG(svg);
                // Guarded by saved so that coming back to this screen, for example from the share
                // chooser, writes no duplicate image.
                if (!this.saved) {
                    // Example: fileName "logo" with JPEG output gives "logo.jpeg".
                    String str = this.fileName + '.' + this.extension;
                    OutputStream outputStream = null;
                    // API 29 and up write through MediaStore into Pictures/SVG Viewer; older
                    // versions write the file directly and expose it through a FileProvider URI.
                    if (Build.VERSION.SDK_INT >= 29) {
                        Context context2 = getContext();
                        ContentResolver contentResolver2 = context2 == null ? null : context2.getContentResolver();
                        if (contentResolver2 != null) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_display_name", str);
                            contentValues.put("mime_type", "image/" + this.extension);
                            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/SVG Viewer");
                            // A null insert result makes the check below throw, so nothing is
                            // written.
                            Uri insert = contentResolver2.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            String path2 = insert == null ? null : insert.getPath();
                            Intrinsics.checkNotNull(path2);
                            this.outputFile = new File(path2);
                            this.outputUri = insert;
                            outputStream = contentResolver2.openOutputStream(insert);
                        }
                    } else {
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SVG Viewer");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        File file2 = new File(file, str);
                        // An existing file with the same name is deleted so the new image replaces
                        // it.
                        if (file2.exists()) {
                            file2.delete();
                        }
                        outputStream = new FileOutputStream(file2);
                        this.outputFile = file2;
                        // getUriForFile needs a FileProvider registered under this authority, the
                        // package name plus ".provider".
                        this.outputUri = FileProvider.getUriForFile(requireContext(), requireActivity().getPackageName() + ".provider", file2);
                    }
                    // With no resolver on API 29 and up, no stream is opened, saved stays false
                    // and the next onResume tries again.
                    if (outputStream != null) {
                        try {
                            ImageFormat imageFormat2 = this.format;
                            Bitmap.CompressFormat compressFormat = imageFormat2 == ImageFormat.JPEG ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
                            // The quality from the seek bar only affects JPEG; PNG compression is
                            // lossless and ignores it.
                            createBitmap.compress(compressFormat, ConversionSettings.quality, outputStream);
                            this.saved = true;
                            Toast.makeText(requireContext(), "image saved successfully", Toast.LENGTH_LONG).show();
                            SVGImageView sVGImageView2 = this.imgPreview;
                            if (sVGImageView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("imgPreview");
                                throw null;
                            }
                            File file3 = this.outputFile;
                            sVGImageView2.setImageURI(Uri.parse(String.valueOf(file3 == null ? null : file3.getAbsoluteFile())));
                        } catch (Throwable th3) {
                            try {
                                throw th3;
                            } finally {
                                kotlin.io.CloseableKt.closeFinally(outputStream, th3);
                            }
                        }
                        // The stream is closed on the normal path here and on the failing path in
                        // the catch above.
                        kotlin.io.CloseableKt.closeFinally(outputStream, null);
                    }
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
