package unnamed;

/**
 * A use case's options: its capture type and its preview and video stabilization modes
 * (0 unspecified, 1 off, 2 on).
 */
public final class UseCaseConfig {
    public static final String OPTION_CAPTURE_TYPE = "camerax.core.useCase.captureType";

    public final CaptureType captureType;
    public final int previewStabilizationMode;
    public final int videoStabilizationMode;

    public UseCaseConfig(CaptureType captureType, int previewStabilizationMode, int videoStabilizationMode) {
        this.captureType = captureType;
        this.previewStabilizationMode = previewStabilizationMode;
        this.videoStabilizationMode = videoStabilizationMode;
    }

    // The capture type is the one option; it is present when a capture type was given.
    public final boolean containsOption(Object option) {
        return OPTION_CAPTURE_TYPE.equals(option) && this.captureType != null;
    }

    public final CaptureType getCaptureType() {
        return this.captureType;
    }

    public final int getPreviewStabilizationMode() {
        return this.previewStabilizationMode;
    }

    public final int getVideoStabilizationMode() {
        return this.videoStabilizationMode;
    }
}
