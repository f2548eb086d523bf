package interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adrequest.AdLoadRequest;
import ads.FullScreenAd;

/**
 * Stand-in for the ad network's interstitial ad: a load answers later on the main looper, as a
 * network would, with a new ad that shows nothing.
 */
public class InterstitialAdHandle extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdLoadRequest request, InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAdHandle()));
    }
}
