package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.obsez.android.lib.filechooser.permissions.PermissionActivity;

import java.util.Arrays;

/**
 * Stand-in for the runtime-permission library's entry point: calls the handler's onGranted() at
 * once when every permission is granted; else asks for them through PermissionActivity and calls
 * onGranted() once all are granted, nothing when any is denied.
 */
public final class Permissions {
    private Permissions() {
    }

    public static void check(Context context, String[] permissions, String rationale, Object options, PermissionHandler handler) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            handler.onGranted();
            return;
        }
        int code = com.obsez.android.lib.filechooser.permissions.a_2.b.nextInt(1024);
        com.obsez.android.lib.filechooser.permissions.a_2.a.put(code, granted -> {
            if (Arrays.asList(granted).containsAll(Arrays.asList(permissions))) {
                handler.onGranted();
            }
        });
        context.startActivity(new Intent(context, PermissionActivity.class).putExtra("PERMISSIONS", permissions).putExtra("REQUEST_CODE", code));
    }
}
