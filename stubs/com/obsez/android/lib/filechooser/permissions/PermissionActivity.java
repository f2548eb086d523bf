/*
 * The listener registered in a_2 under the request code is removed when results arrive, so each
 * registration is answered at most once.
 */
package com.obsez.android.lib.filechooser.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the file chooser library's permission activity: asks for the PERMISSIONS extra,
 * hands the granted ones to the listener registered under REQUEST_CODE, and finishes.
 */
public class PermissionActivity extends Activity {
    public int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCode = getIntent().getIntExtra("REQUEST_CODE", -1);
        String[] permissions = getIntent().getStringArrayExtra("PERMISSIONS");
        ActivityCompat.requestPermissions(this, permissions == null ? new String[0] : permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        a_2.a_3 listener = a_2.a.get(code);
        a_2.a.remove(code);
        if (listener != null) {
            listener.b(granted.toArray(new String[0]));
        }
        finish();
    }
}
