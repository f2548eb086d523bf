/*
 * Click handler for the continue button of ImageFormatFragment: it reads the format chosen so far
 * from the shared ConversionSettings and hands it to the fragment's PageNavigator to open the
 * preview.
 */
package qualedor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import model.ImageFormat;

import state.ConversionSettings;
import ui.navigation.PageNavigator;

public final class ContinueClickListener implements View.OnClickListener {
    public final ImageFormatFragment fragment;

    public ContinueClickListener(ImageFormatFragment imageFormatFragment) {
        this.fragment = imageFormatFragment;
    }

    @Override
    public final void onClick(View view) {
        ImageFormatFragment imageFormatFragment = this.fragment;
        Intrinsics.checkNotNullParameter(imageFormatFragment, "this$0");
        PageNavigator pageNavigator = imageFormatFragment.listener;
        ImageFormat imageFormat = ConversionSettings.format;
        // A null format throws a NullPointerException here; ImageFormatFragment.onViewCreated
        // stores PNG before it attaches this listener.
        Intrinsics.checkNotNull(imageFormat);
        pageNavigator.showPreview(imageFormat);
    }
}
