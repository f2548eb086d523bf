package androidx.activity.result;

/**
 * Stand-in for the permission library's handler (minified name); j() is called once every
 * permission asked for is granted.
 */
public abstract class d_2 {
    public abstract void j();
}
