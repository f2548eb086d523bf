/*
 * When the full-screen ad is dismissed, this callback clears the old ad, starts loading a new
 * interstitial, and then opens the SVG viewer through MainActivity.openSvgViewer.
 */
package app.listeners;

import ads.FullScreenContentCallback;

import com.eltavio.svgviewes.activities.MainActivity;

public final class OpenViewerCallback extends FullScreenContentCallback {
    public final MainActivity activity;


    public OpenViewerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.activity.clearAd();
        this.activity.loadInterstitialAd();
        MainActivity.openSvgViewer(this.activity);
    }
}
