package androidx.fragment.app;

import android.content.Context;

/**
 * Stand-in for the minified fragment host: it only carries the host's Context.
 */
public final class y_2 {
    public final Context k;

    public y_2(Context context) {
        this.k = context;
    }
}
