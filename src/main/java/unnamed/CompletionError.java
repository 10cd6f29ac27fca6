package unnamed;

/**
 * A failure result handed to a continuation; any other result is a plain value.
 */
public final class CompletionError {
    public final Throwable exception;

    public CompletionError(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + this.exception + ")";
    }
}
