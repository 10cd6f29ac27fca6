package unnamed;

/**
 * The stored state of a failed completion.
 */
public final class CompletionFailure {
    public final Throwable cause;

    // Nothing reads whether the failure was handled, so the flag is not kept.
    public CompletionFailure(Throwable cause, boolean handled) {
        this.cause = cause;
    }
}
