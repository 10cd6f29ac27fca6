package unnamed;

/**
 * The ImageCapture api the Dart side calls; the camera side implements the operations.
 */
public abstract class ImageCaptureOptions {
    public final PigeonRegistrar codecProvider;

    public ImageCaptureOptions(PigeonRegistrar codecProvider) {
        this.codecProvider = codecProvider;
    }

    public abstract Object pigeonDefaultConstructor(Object resolutionSelector, Long targetRotation, Object flashMode);

    public abstract void setFlashMode(Object imageCapture, Object flashMode);

    // Reports the saved picture's path, or the failure.
    public abstract void takePicture(Object imageCapture, ResultCallback callback);

    public abstract void setTargetRotation(Object imageCapture, long rotation);
}
