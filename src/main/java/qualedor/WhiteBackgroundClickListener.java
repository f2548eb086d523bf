/*
 * Click handler for the white-background row: stores 1 in ConversionSettings.background, the value
 * ConvertFragment paints as an opaque white fill, and marks the white icon checked.
 */
package qualedor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import state.ConversionSettings;

public final class WhiteBackgroundClickListener implements View.OnClickListener {
    public final ImageFormatFragment fragment;

    public WhiteBackgroundClickListener(ImageFormatFragment imageFormatFragment) {
        this.fragment = imageFormatFragment;
    }

    @Override
    public final void onClick(View view) {
        ImageFormatFragment imageFormatFragment = this.fragment;
        Intrinsics.checkNotNullParameter(imageFormatFragment, "this$0");
        ConversionSettings.background = 1;
        imageFormatFragment.updateBackgroundSelection(1);
    }
}
