package unnamed;

/**
 * Record of an undispatched coroutine: the thread context it saved to restore later.
 */
public class UndispatchedMarker {
    private ExecutionContext savedContext;
    private Object savedOldValue;

    public void saveThreadContext(ExecutionContext context, Object oldValue) {
        this.savedContext = context;
        this.savedOldValue = oldValue;
    }

    // True when nothing was saved, so the caller restores the context itself.
    public boolean clearThreadContext() {
        final boolean nothingSaved = this.savedContext == null;
        this.savedContext = null;
        this.savedOldValue = null;
        return nothingSaved;
    }
}
