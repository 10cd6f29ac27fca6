/*
 * Adapts the outcome of a permission request to a method-call result. The grant flag goes back as
 * a success value. A clash with a request already in progress goes back as a
 * permissionRequestInProgress error with no details object.
 */
package unnamed;

public final class PermissionResultCallback implements PermissionCallback {

    /**
     * Each method's two switch branches do the same thing, so kind does not change behavior.
     */
    public final int kind;
    public final MethodResult delegate;

    public PermissionResultCallback(MethodResult result, int kind) {
        this.kind = kind;
        this.delegate = result;
    }

    @Override
    public final void onResult(boolean granted) {
        switch (kind) {
            case 0:
                delegate.success(granted);
                return;
            default:
                delegate.success(granted);
                return;
        }
    }

    @Override
    public final void onRequestInProgress() {
        switch (this.kind) {
            case 0:
                this.delegate.error("permissionRequestInProgress", "Another permission request is already in progress", null);
                return;
            default:
                this.delegate.error("permissionRequestInProgress", "Another permission request is already in progress", null);
                return;
        }
    }
}
