package androidx.fragment.app;

/**
 * Stand-in for the ad's full-screen content callback (minified name); e() is called when the ad is
 * dismissed.
 */
public abstract class v_2 {
    public void e() {
    }
}
