package ads;

/**
 * Stand-in for the ad network's full-screen content callback; onAdDismissedFullScreenContent() is
 * called when the ad is dismissed.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
