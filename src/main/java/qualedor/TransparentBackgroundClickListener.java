/*
 * Click handler for the transparent-background row: stores 2 in ConversionSettings.background,
 * which ConvertFragment treats as not white and so clears the bitmap to transparent, then swaps
 * the background icons.
 */
package qualedor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import state.ConversionSettings;

public final class TransparentBackgroundClickListener implements View.OnClickListener {
    public final ImageFormatFragment fragment;

    public TransparentBackgroundClickListener(ImageFormatFragment imageFormatFragment) {
        this.fragment = imageFormatFragment;
    }

    @Override
    public final void onClick(View view) {
        ImageFormatFragment imageFormatFragment = this.fragment;
        Intrinsics.checkNotNullParameter(imageFormatFragment, "this$0");
        ConversionSettings.background = 2;
        imageFormatFragment.updateBackgroundSelection(2);
    }
}
