package unnamed;

/**
 * The context element that decides where a resumed continuation runs.
 */
public abstract class Dispatcher implements ContextElementHolder {
    private static final ContextKeyBase KEY = new ContextKeyBase() {
    };

    public boolean isDispatchNeeded(ExecutionContext context) {
        return true;
    }

    public abstract void dispatch(ExecutionContext context, Runnable block);

    @Override
    public ContextKeyBase getKey() {
        return Dispatcher.KEY;
    }
}
