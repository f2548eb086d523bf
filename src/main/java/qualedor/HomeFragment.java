package qualedor;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.caverock.androidsvg.SVGImageView;
import com.eltavio.svgviewes.R;

import state.ConversionSettings;
import ui.navigation.PageNavigator;

/**
 * Second page: shows the opened SVG; its button goes on to the editor.
 */
public final class HomeFragment extends androidx.fragment.app.n_2 {
    public SVGImageView imgOpenedSvg;
    public final PageNavigator listener;

    public HomeFragment(PageNavigator listener) {
        super();
        t5.f_2.d(listener, "listener");
        this.b0_3 = R.layout.fragment_home;
        this.listener = listener;
    }

    @Override
    public void R(View view, Bundle bundle) {
        t5.f_2.d(view, "view");
        View findViewById = view.findViewById(R.id.imgOpenedSvg);
        t5.f_2.c(findViewById, "view.findViewById(R.id.imgOpenedSvg)");
        this.imgOpenedSvg = (SVGImageView) findViewById;
        ((Button) view.findViewById(R.id.btnEditOptions)).setOnClickListener(new ButtonClickListener(this));
    }

    /**
     * The file may have changed since the view was built, so it is shown each time the page
     * resumes.
     */
    @Override
    public void N() {
        this.M = true;
        Uri uri = ConversionSettings.svgUri;
        if (uri != null) {
            SVGImageView sVGImageView = this.imgOpenedSvg;
            if (sVGImageView == null) {
                t5.f_2.g("imgOpenedSvg");
                throw null;
            }
            sVGImageView.setImageURI(uri);
        }
    }
}
