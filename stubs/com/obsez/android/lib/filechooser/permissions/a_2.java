package com.obsez.android.lib.filechooser.permissions;

import android.util.SparseArray;

import java.util.Random;

/**
 * Stand-in for the file chooser library's permission registry (minified name): the listeners
 * waiting on PermissionActivity, by request code.
 */
public final class a_2 {
    public static final SparseArray<a_3> a = new SparseArray<>();
    public static final Random b = new Random();

    private a_2() {
    }

    public interface a_3 {
        /** Called with the permissions that were granted. */
        void b(String[] granted);
    }
}
