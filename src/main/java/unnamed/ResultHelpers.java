package unnamed;

/**
 * Checks a resumption result.
 */
public final class ResultHelpers {

    // A CompletionError's exception is thrown as it is, checked or not.
    public static void throwOnFailure(Object result) {
        if (result instanceof CompletionError) {
            ResultHelpers.<RuntimeException>rethrow(((CompletionError) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
