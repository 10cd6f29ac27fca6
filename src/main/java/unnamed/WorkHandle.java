package unnamed;

/**
 * The job of a context: active until cancelled.
 */
public interface WorkHandle extends ContextElementHolder {

    boolean isActive();

    @Override
    default ContextKeyBase getKey() {
        return WorkHandleKey.KEY;
    }
}
