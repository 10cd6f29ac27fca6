package unnamed;

/**
 * The outcome of a permission request: onResult once it ends, onRequestInProgress when another
 * request is still pending.
 */
public interface PermissionCallback {

    void onResult(boolean granted);

    void onRequestInProgress();
}
