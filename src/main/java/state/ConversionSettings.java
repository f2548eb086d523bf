package state;

import android.net.Uri;

import model.ImageFormat;

/**
 * The choices shared by the viewer pages; ConvertFragment.onDestroy() resets them to these
 * defaults.
 */
public final class ConversionSettings {
    public static Uri svgUri;
    public static int quality = 100;
    /** 1 is white, 2 transparent; ConvertFragment paints white only for 1. */
    public static int background;
    public static ImageFormat format;
    public static int width = 800;
    public static int height = 800;

    private ConversionSettings() {
    }
}
