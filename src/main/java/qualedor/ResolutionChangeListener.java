/*
 * Maps the checked resolution radio button to a pixel width and height in ConversionSettings,
 * which ConvertFragment uses as its bitmap size. One instance without state is shared by every
 * user.
 */
package qualedor;

import android.widget.RadioGroup;

import com.eltavio.svgviewes.R;

import state.ConversionSettings;

public final class ResolutionChangeListener implements RadioGroup.OnCheckedChangeListener {
    public static final ResolutionChangeListener INSTANCE = new ResolutionChangeListener();

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Example: checking radio1366x768 sets 1366 by 768; an id not listed leaves the previous
        // size, which is 800 by 800 after ConvertFragment.onDestroy.
        switch (i) {
            case R.id.radio1024x768:
                ConversionSettings.width = 1024;
                ConversionSettings.height = 768;
                return;
            case R.id.radio1280x1024:
                ConversionSettings.width = 1280;
                ConversionSettings.height = 1024;
                return;
            case R.id.radio1366x768:
                ConversionSettings.width = 1366;
                ConversionSettings.height = 768;
                return;
            case R.id.radio1600x1200:
                ConversionSettings.width = 1600;
                ConversionSettings.height = 1200;
                return;
            case R.id.radio800x800:
                ConversionSettings.width = 800;
                ConversionSettings.height = 800;
                return;
            default:
                return;
        }
    }
}
