package unnamed;

/**
 * Builds coroutine scopes, given as their ExecutionContext.
 */
public final class ScopeUtils {

    // A scope always has a job: the context's own, or a new one added to it.
    public static ExecutionContext createScope(ExecutionContext context) {
        if (context.get(WorkHandleKey.KEY) != null) {
            return context;
        }
        return context.plus(new WorkHandleImpl());
    }
}
