package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.v_2;

/**
 * Stand-in for the ad network's full-screen ad: show() displays nothing and reports the dismissal
 * later on the main looper to the callback set at that time.
 */
public class FullScreenAd {
    public v_2 callback;

    public void setCallback(v_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.e();
            }
        });
    }
}
