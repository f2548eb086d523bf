/*
 * Click handler for the PNG row of ImageFormatFragment: records PNG in the shared settings, from
 * which ConvertFragment later takes the .png extension and PNG compression, then marks the PNG
 * icon checked.
 */
package qualedor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import model.ImageFormat;

import state.ConversionSettings;

public final class PngFormatClickListener implements View.OnClickListener {
    public final ImageFormatFragment fragment;

    public PngFormatClickListener(ImageFormatFragment imageFormatFragment) {
        this.fragment = imageFormatFragment;
    }

    @Override
    public final void onClick(View view) {
        ImageFormatFragment imageFormatFragment = this.fragment;
        Intrinsics.checkNotNullParameter(imageFormatFragment, "this$0");
        ConversionSettings.format = ImageFormat.PNG;
        imageFormatFragment.updateFormatSelection(ImageFormat.PNG);
    }
}
