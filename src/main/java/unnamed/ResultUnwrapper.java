package unnamed;

/**
 * Builds a failure result.
 */
public final class ResultUnwrapper {

    public static Object createFailure(Throwable exception) {
        return new CompletionError(exception);
    }
}
