/*
 * Screen with a single pick button wired to PickFileClickListener; a chosen SVG reaches the
 * navigator as a Uri, either through onActivityResult from the document picker or through
 * FileChosenCallback from the older chooser.
 */
package qualedor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.eltavio.svgviewes.R;

import kotlin.jvm.internal.Intrinsics;

import ui.navigation.PageNavigator;

public final class SelectSvgFileFragment extends Fragment {
    public static final int DEFAULT_CODE = 0;
    public final PageNavigator listener;
    public final int pickRequestCode;

    public SelectSvgFileFragment(PageNavigator listener) {
        super(R.layout.fragment_select_svg_file);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        // Request code 1 ties the document-picker result to onActivityResult below.
        this.pickRequestCode = 1;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only RESULT_OK (-1) with a non-null intent is handled, so a cancelled pick does nothing.
        if (i == this.pickRequestCode && i2 == -1 && intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                Context context = getContext();
                ContentResolver contentResolver = context == null ? null : context.getContentResolver();
                if (contentResolver != null) {
                    // Mode 1 persists read access to the picked document, so ConvertFragment can
                    // still open the URI later, even after the app restarts.
                    contentResolver.takePersistableUriPermission(data, 1);
                }
                // openFile is called even when there is no resolver and no permission was taken.
                this.listener.openFile(data);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((Button) view.findViewById(R.id.btnPickFile)).setOnClickListener(new PickFileClickListener(this));
    }
}
