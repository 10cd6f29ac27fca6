package unnamed;

/**
 * Thrown by an undelivered-element handler, wrapped.
 */
public class UndeliveredException extends RuntimeException {

    public UndeliveredException(String message, Throwable cause) {
        super(message, cause);
    }
}
