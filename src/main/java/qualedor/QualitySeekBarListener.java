/*
 * Mirrors the quality seek bar into ConversionSettings.quality, which ConvertFragment passes to
 * Bitmap.compress, and echoes the number in a text view.
 */
package qualedor;

import android.widget.SeekBar;
import android.widget.TextView;

import state.ConversionSettings;

public final class QualitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView progressText;

    public QualitySeekBarListener(TextView textView) {
        this.progressText = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Every change is stored, whether it comes from the user or from code; the start and stop
        // tracking callbacks do nothing.
        ConversionSettings.quality = i;
        this.progressText.setText(String.valueOf(i));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
