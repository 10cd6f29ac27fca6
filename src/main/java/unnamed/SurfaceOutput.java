package unnamed;

/**
 * A surface that a camera stream is drawn into.
 */
public interface SurfaceOutput {
}
