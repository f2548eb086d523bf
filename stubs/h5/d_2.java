package h5;

import com.obsez.android.lib.filechooser.permissions.a_2;

import java.util.Arrays;

/**
 * Stand-in for the file chooser's permission listener (minified name): shows the chooser once
 * reading storage is granted.
 */
public final class d_2 implements a_2.a_3 {
    public final f_2 chooser;

    public d_2(f_2 chooser) {
        this.chooser = chooser;
    }

    @Override
    public void b(String[] granted) {
        if (Arrays.asList(granted).contains("android.permission.READ_EXTERNAL_STORAGE")) {
            chooser.d();
        }
    }
}
