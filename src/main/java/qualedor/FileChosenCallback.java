/*
 * Carries a choice from the chooser that PickFileClickListener builds below API 29 back to
 * navigation: the path string is wrapped as a file-scheme Uri and passed to
 * SelectSvgFileFragment's PageNavigator.
 */
package qualedor;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import ui.navigation.PageNavigator;

public final class FileChosenCallback implements h5.f_2.f_3 {
    public final SelectSvgFileFragment fragment;

    public FileChosenCallback(SelectSvgFileFragment selectSvgFileFragment) {
        this.fragment = selectSvgFileFragment;
    }

    /**
     * Only the path string is used; the File argument is ignored and a new File is built from the
     * path.
     */
    public final void a(String str, File file) {
        SelectSvgFileFragment selectSvgFileFragment = this.fragment;
        Intrinsics.checkNotNullParameter(selectSvgFileFragment, "this$0");
        PageNavigator pageNavigator = selectSvgFileFragment.listener;
        Uri fromFile = Uri.fromFile(new File(str));
        Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(File(path))");
        pageNavigator.openFile(fromFile);
    }
}
