package unnamed;

/**
 * The key of a context's WorkHandle.
 */
public final class WorkHandleKey implements ContextKeyBase {
    public static final WorkHandleKey KEY = new WorkHandleKey();

    private WorkHandleKey() {
    }
}
