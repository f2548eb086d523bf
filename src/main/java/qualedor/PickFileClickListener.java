/*
 * Starts SVG file selection in one of two ways depending on the Android version. On API 29 and up
 * it launches the system document picker for image/svg+xml, whose result comes back through
 * SelectSvgFileFragment.onActivityResult. Below that it configures a chooser from h5.f_2 with the
 * external storage path, the extension "svg", EmptyChooserCallback and FileChosenCallback; on API
 * 23 and up it then asks for READ_EXTERNAL_STORAGE through PermissionActivity before going on.
 */
package qualedor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.SparseArray;
import android.view.View;

import com.obsez.android.lib.filechooser.permissions.PermissionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PickFileClickListener implements View.OnClickListener {
    public final SelectSvgFileFragment fragment;

    public PickFileClickListener(SelectSvgFileFragment selectSvgFileFragment) {
        this.fragment = selectSvgFileFragment;
    }

    @Override
    public final void onClick(View view) {
        SelectSvgFileFragment selectSvgFileFragment = this.fragment;
        Intrinsics.checkNotNullParameter(selectSvgFileFragment, "this$0");
        if (Build.VERSION.SDK_INT >= 29) {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.setType("image/svg+xml");
            intent.addCategory("android.intent.category.OPENABLE");
            // OR-ing in 1 adds the read-URI grant flag while keeping the intent's other flags.
            intent.setFlags(intent.getFlags() | 1);
            // The result is matched against pickRequestCode in
            // SelectSvgFileFragment.onActivityResult.
            selectSvgFileFragment.startActivityForResult(intent, selectSvgFileFragment.pickRequestCode);
            return;
        }
        h5.f_2 chooser = new h5.f_2(selectSvgFileFragment.requireActivity());
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        chooser.e(absolutePath);
        chooser.e(absolutePath + '/');
        chooser.v = false;
        chooser.w = new i5.a_2(false, false, new String[]{"svg"});
        chooser.C = true;
        chooser.D = true;
        chooser.F = EmptyChooserCallback.INSTANCE;
        chooser.u = new FileChosenCallback(selectSvgFileFragment);
        chooser.a();
        if (chooser.s == null || chooser.t == null) {
            chooser.a();
        }
        // Below API 23 there are no runtime permissions, so d() is called on the chooser without
        // asking first.
        if (Build.VERSION.SDK_INT < 23) {
            chooser.d();
            return;
        }
        // The permission listener G is created once per chooser and reused on later clicks.
        if (chooser.G == null) {
            chooser.G = new h5.d_2(chooser);
        }
        Context context = chooser.r;
        com.obsez.android.lib.filechooser.permissions.a_2.a_3 permissionListener = chooser.G;
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
        SparseArray<com.obsez.android.lib.filechooser.permissions.a_2.a_3> sparseArray = com.obsez.android.lib.filechooser.permissions.a_2.a;
        if (Build.VERSION.SDK_INT >= 23 && permissions.length != 0) {
            // A random request code from 0 to 1023 keys the listener in the shared static
            // SparseArray, and the same code goes to PermissionActivity as the REQUEST_CODE extra;
            // two pending requests that draw the same code share one slot, and the later listener
            // replaces the earlier.
            int nextInt = com.obsez.android.lib.filechooser.permissions.a_2.b.nextInt(1024);
            com.obsez.android.lib.filechooser.permissions.a_2.a.put(nextInt, permissionListener);
            context.startActivity(new Intent(context, PermissionActivity.class).addFlags(65536).putExtra("PERMISSIONS", permissions).putExtra("REQUEST_CODE", nextInt));
        } else if (permissionListener != null) {
            permissionListener.b(permissions);
        }
    }
}
