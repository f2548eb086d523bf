package model;

/**
 * Output formats; ImageFormatFragment relies on this order of the ordinals.
 */
public enum ImageFormat {
    PNG,
    JPEG
}
