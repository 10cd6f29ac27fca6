package unnamed;

/**
 * Reads the failure of a result.
 */
public final class ResultUtils {

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof CompletionError ? ((CompletionError) result).exception : null;
    }
}
