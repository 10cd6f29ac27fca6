package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;

/**
 * A job for a Kotlin coroutine context; cancel records the cause that makes it cancelled.
 */
public abstract class TaskSupport extends AbstractCoroutineContextElement implements TaskHandle {
    private volatile Throwable cause;

    protected TaskSupport() {
        super(JobKey.INSTANCE);
    }

    public void cancel(Throwable cause) {
        this.cause = cause;
    }

    public boolean isCancelled() {
        return this.cause != null;
    }

    @Override
    public Throwable cancellationCause() {
        return this.cause;
    }
}
