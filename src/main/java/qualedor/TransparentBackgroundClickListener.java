package qualedor;

import android.view.View;

import state.ConversionSettings;

/**
 * Background code 2 is transparent; ConvertFragment clears the bitmap for every value other than
 * 1.
 */
public final class TransparentBackgroundClickListener implements View.OnClickListener {
    public final ImageFormatFragment fragment;

    public TransparentBackgroundClickListener(ImageFormatFragment imageFormatFragment) {
        this.fragment = imageFormatFragment;
    }

    @Override
    public final void onClick(View view) {
        ImageFormatFragment imageFormatFragment = this.fragment;
        t5.f_2.d(imageFormatFragment, "this$0");
        ConversionSettings.background = 2;
        imageFormatFragment.updateBackgroundSelection(2);
    }
}
