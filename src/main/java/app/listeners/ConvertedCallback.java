/*
 * When the full-screen ad is dismissed, this callback releases the old ad through clearAd, starts
 * loading the next interstitial, and then opens the converted files through
 * MainActivity.openConvertedFiles.
 */
package app.listeners;

import ads.FullScreenContentCallback;

import com.eltavio.svgviewes.activities.MainActivity;

public final class ConvertedCallback extends FullScreenContentCallback {
    public final MainActivity activity;


    public ConvertedCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.activity.clearAd();
        this.activity.loadInterstitialAd();
        MainActivity.openConvertedFiles(this.activity);
    }
}
