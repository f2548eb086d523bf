/*
 * Page-switching calls that SvgFileViewerActivity carries out on its pager.
 */
package ui.navigation;

import android.net.Uri;

import model.ImageFormat;

public interface PageNavigator {

    void showPreview(ImageFormat format);

    void showEditor();

    void showHome();

    void openFile(Uri fileUri);
}
