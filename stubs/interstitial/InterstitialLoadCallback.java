package interstitial;

import adrequest.AdLoadError;

/**
 * Stand-in for the ad network's interstitial load callback.
 */
public abstract class InterstitialLoadCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(AdLoadError error);
}
