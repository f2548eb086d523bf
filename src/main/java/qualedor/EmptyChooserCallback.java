/*
 * Holds one shared instance with no members of its own, which PickFileClickListener sets on its
 * chooser.
 */
package qualedor;

public final class EmptyChooserCallback implements h5.f_2.d_2 {
    public static final EmptyChooserCallback INSTANCE = new EmptyChooserCallback();
}
