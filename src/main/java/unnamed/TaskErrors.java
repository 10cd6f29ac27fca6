package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Picks the exception a failed task fails with.
 */
public final class TaskErrors {

    // A task that failed without an exception was cancelled.
    public static Exception fromTask(CompletedTask task) {
        Exception exception = task.getException();
        return exception != null ? exception : new CancellationException("Task was cancelled");
    }
}
