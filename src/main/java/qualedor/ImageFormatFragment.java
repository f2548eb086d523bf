/*
 * Options screen where the user picks the output format, background, quality and pixel size before
 * conversion. Each choice is written straight into the static ConversionSettings by a small
 * listener, and the format and background listeners also call back here to swap the checked and
 * unchecked icons. onViewCreated resets format to PNG and background to white, finds the four icon
 * views, and only then draws the initial selection, because the update methods throw if an icon is
 * still unset. The continue button passes the stored format to the navigator, which opens the
 * preview.
 */
package qualedor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eltavio.svgviewes.R;

import kotlin.jvm.internal.Intrinsics;

import model.ImageFormat;

import state.ConversionSettings;
import ui.navigation.PageNavigator;

public final class ImageFormatFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Check-mark icons for the two format rows and the two background rows; each pair shows one
     * checked and one unchecked icon.
     */
    public ImageView pngIcon;
    public ImageView jpegIcon;
    public ImageView transparentIcon;
    public ImageView whiteIcon;
    /**
     * Navigator that ContinueClickListener uses to open the preview.
     */
    public final PageNavigator listener;

    public ImageFormatFragment(PageNavigator listener) {
        // Passing the layout id lets Fragment inflate fragment_image_format itself.
        super(R.layout.fragment_image_format);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    // 1 selects the white background, 2 the transparent one.
    public final void updateBackgroundSelection(int i) {
        // 0 throws a NullPointerException through throw null; any value other than 1 or 2 changes
        // no icon.
        if (i == 0) {
            throw null;
        }
        // Only i - 1 is compared, so 1 reaches the else branch below and 2 reaches the branch for
        // the transparent icon.
        int i2 = i - 1;
        if (!(i2 == 0)) {
            if (i2 == 1) {
                ImageView imageView = this.transparentIcon;
                // An unset icon throws, so this must run only after onViewCreated has assigned
                // the icons.
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.ic_checked);
                    ImageView imageView2 = this.whiteIcon;
                    if (imageView2 != null) {
                        imageView2.setImageResource(R.drawable.ic_unchecked);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imgWhiteBg");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imgTransparentBg");
                    throw null;
                }
            }
        } else {
            ImageView imageView3 = this.whiteIcon;
            if (imageView3 != null) {
                imageView3.setImageResource(R.drawable.ic_checked);
                ImageView imageView4 = this.transparentIcon;
                if (imageView4 != null) {
                    imageView4.setImageResource(R.drawable.ic_unchecked);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imgTransparentBg");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("imgWhiteBg");
                throw null;
            }
        }
    }

    public final void updateFormatSelection(ImageFormat imageFormat) {
        // Chosen by enum ordinal: 0 checks the PNG icon, 1 the JPEG icon, and any other ordinal
        // leaves both icons as they are; a null format throws.
        int ordinal = imageFormat.ordinal();
        if (!(ordinal == 0)) {
            if (ordinal == 1) {
                ImageView imageView = this.pngIcon;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.ic_unchecked);
                    ImageView imageView2 = this.jpegIcon;
                    if (imageView2 != null) {
                        imageView2.setImageResource(R.drawable.ic_checked);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imgJpegFormat");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imgPngFormat");
                    throw null;
                }
            }
        } else {
            ImageView imageView3 = this.pngIcon;
            if (imageView3 != null) {
                imageView3.setImageResource(R.drawable.ic_checked);
                ImageView imageView4 = this.jpegIcon;
                if (imageView4 != null) {
                    imageView4.setImageResource(R.drawable.ic_unchecked);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imgJpegFormat");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("imgPngFormat");
                throw null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Every new view starts from PNG on a white background, overwriting what the shared
        // settings held, so the icons drawn below match them.
        ConversionSettings.format = ImageFormat.PNG;
        ConversionSettings.background = 1;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.layoutPngFormat);
        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.layoutJpegFormat);
        RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.layoutWhiteBg);
        RelativeLayout relativeLayout4 = (RelativeLayout) view.findViewById(R.id.layoutTransparentBg);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBarImgQuality);
        TextView textView = (TextView) view.findViewById(R.id.tvProgress);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        Button button = (Button) view.findViewById(R.id.btnContinue);
        View findViewById = view.findViewById(R.id.imgPngFormat);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.imgPngFormat)");
        this.pngIcon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.imgJpegFormat);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.imgJpegFormat)");
        this.jpegIcon = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.imgWhiteBg);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.imgWhiteBg)");
        this.whiteIcon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.imgTransparentBg);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.imgTransparentBg)");
        this.transparentIcon = (ImageView) findViewById4;
        // Must follow the four icon assignments above, since each update method throws on an unset
        // icon.
        updateBackgroundSelection(1);
        updateFormatSelection(ImageFormat.PNG);
        relativeLayout.setOnClickListener(new PngFormatClickListener(this));
        relativeLayout2.setOnClickListener(new JpegFormatClickListener(this));
        relativeLayout3.setOnClickListener(new WhiteBackgroundClickListener(this));
        relativeLayout4.setOnClickListener(new TransparentBackgroundClickListener(this));
        // Quality and resolution are not reset here; their listeners write only when the user
        // moves the seek bar or checks a radio button.
        seekBar.setOnSeekBarChangeListener(new QualitySeekBarListener(textView));
        button.setOnClickListener(new ContinueClickListener(this));
        // One shared instance without state serves the radio group.
        radioGroup.setOnCheckedChangeListener(ResolutionChangeListener.INSTANCE);
    }
}
