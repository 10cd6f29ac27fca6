package unnamed;

/**
 * A finished task: successful with a result, or failed with an exception.
 */
public class CompletedTask {
    private final Object result;
    private final Exception exception;

    public CompletedTask(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return this.exception == null;
    }

    public Exception getException() {
        return this.exception;
    }

    public Object getResult() {
        return this.result;
    }
}
