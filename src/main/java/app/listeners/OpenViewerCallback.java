package app.listeners;

import androidx.fragment.app.v_2;

import com.eltavio.svgviewes.activities.MainActivity;

public final class OpenViewerCallback extends v_2 {
    public final MainActivity activity;


    public OpenViewerCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Resets the ad and starts loading the next one before opening the viewer, so the shown ad is
     * not reused.
     */
    @Override
    public void e() {
        this.activity.clearAd();
        this.activity.loadInterstitialAd();
        MainActivity.openSvgViewer(this.activity);
    }
}
