package qualedor;

import android.view.View;

import model.ImageFormat;

import state.ConversionSettings;
import ui.navigation.PageNavigator;

/**
 * Forwards the format chosen on the options page to the preview step; that page sets PNG whenever
 * its view is built.
 */
public final class ContinueClickListener implements View.OnClickListener {
    public final ImageFormatFragment fragment;

    public ContinueClickListener(ImageFormatFragment imageFormatFragment) {
        this.fragment = imageFormatFragment;
    }

    @Override
    public final void onClick(View view) {
        ImageFormatFragment imageFormatFragment = this.fragment;
        t5.f_2.d(imageFormatFragment, "this$0");
        PageNavigator pageNavigator = imageFormatFragment.listener;
        ImageFormat imageFormat = ConversionSettings.format;
        t5.f_2.b(imageFormat);
        pageNavigator.showPreview(imageFormat);
    }
}
