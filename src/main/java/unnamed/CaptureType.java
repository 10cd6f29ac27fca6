package unnamed;

/**
 * What a use case captures.
 */
public enum CaptureType {
    IMAGE_CAPTURE,
    PREVIEW,
    VIDEO_CAPTURE
}
