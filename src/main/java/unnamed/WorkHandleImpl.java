/*
 * Job state as one cause field. A null cause means active. The first cancel fixes the cause, and
 * getCancellationException always reports it as a CancellationException.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A job that stays active until its first cancel, which records the cause.
 */
public class WorkHandleImpl implements WorkHandle {
    private volatile Throwable cause;

    @Override
    public boolean isActive() {
        return this.cause == null;
    }

    public synchronized void cancel(Throwable cause) {
        // Later cancels are ignored, and a null cause is replaced, so isActive turns false even
        // for cancel(null).
        if (this.cause == null) {
            this.cause = cause != null ? cause : new CancellationException("Job was cancelled");
        }
    }

    /**
     * A non-cancellation cause is wrapped. Before any cancel, the cause is null and the result has
     * no cause.
     */
    public CancellationException getCancellationException() {
        final Throwable cause = this.cause;
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        final CancellationException wrapped = new CancellationException("Job was cancelled");
        wrapped.initCause(cause);
        return wrapped;
    }
}
