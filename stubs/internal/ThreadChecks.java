package internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play services' thread assertions (a sign-in service, not rebuilt).
 */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static void checkHandlerThread(Handler handler) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }
}
