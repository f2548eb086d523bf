package common;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the banner ad helper: there is no ad network here, so the container stays empty.
 */
public final class AdViewHelper {
    private AdViewHelper() {
    }

    public static void showBanner(Activity activity, FrameLayout container) {
    }
}
