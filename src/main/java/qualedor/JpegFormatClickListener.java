/*
 * Click handler for the JPEG row of ImageFormatFragment: records JPEG in the shared settings, from
 * which ConvertFragment later takes the .jpeg extension and JPEG compression, then marks the JPEG
 * icon checked.
 */
package qualedor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import model.ImageFormat;

import state.ConversionSettings;

public final class JpegFormatClickListener implements View.OnClickListener {
    public final ImageFormatFragment fragment;

    public JpegFormatClickListener(ImageFormatFragment imageFormatFragment) {
        this.fragment = imageFormatFragment;
    }

    @Override
    public final void onClick(View view) {
        ImageFormatFragment imageFormatFragment = this.fragment;
        Intrinsics.checkNotNullParameter(imageFormatFragment, "this$0");
        ConversionSettings.format = ImageFormat.JPEG;
        imageFormatFragment.updateFormatSelection(ImageFormat.JPEG);
    }
}
