package unnamed;

/**
 * The image format of a camera stream.
 */
public enum SurfaceFormat {
    PRIV,
    YUV,
    JPEG,
    JPEG_R
}
