/*
 * Shows the SVG chosen earlier, read from the shared ConversionSettings.svgUri, in an
 * SVGImageView, and wires a button that moves on. The view is captured in onViewCreated, and the
 * image is loaded only in onResume, which runs after the view exists. Under the pager's
 * resume-only-current setting, that happens when this page becomes current.
 */
package qualedor;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.caverock.androidsvg.SVGImageView;
import com.eltavio.svgviewes.R;

import kotlin.jvm.internal.Intrinsics;

import state.ConversionSettings;
import ui.navigation.PageNavigator;

/**
 * Second page: shows the opened SVG; its button goes on to the editor.
 */
public final class HomeFragment extends Fragment {
    public SVGImageView imgOpenedSvg;
    public final PageNavigator listener;

    public HomeFragment(PageNavigator listener) {
        super(R.layout.fragment_home);
        // A null navigator throws here at construction rather than later at the first click.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.imgOpenedSvg);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.imgOpenedSvg)");
        this.imgOpenedSvg = (SVGImageView) findViewById;
        ((Button) view.findViewById(R.id.btnEditOptions)).setOnClickListener(new ButtonClickListener(this));
    }

    /**
     * The file may have changed since the view was built, so it is shown each time the page
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Uri uri = ConversionSettings.svgUri;
        // Until a file is chosen, nothing is loaded and the view keeps its current content.
        if (uri != null) {
            SVGImageView sVGImageView = this.imgOpenedSvg;
            // Reached only if onResume runs before onViewCreated has set the view; the helper
            // throws, so the throw after it is never executed.
            if (sVGImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imgOpenedSvg");
                throw null;
            }
            sVGImageView.setImageURI(uri);
        }
    }
}
