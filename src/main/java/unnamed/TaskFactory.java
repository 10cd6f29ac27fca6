/*
 * Builds finished tasks: forResult holds a value with a null exception, and forException holds an
 * exception with a null result.
 */
package unnamed;

/**
 * Makes tasks that have already finished.
 */
public final class TaskFactory {

    public static CompletedTask forResult(Object result) {
        return new CompletedTask(result, null);
    }

    public static CompletedTask forException(Exception exception) {
        return new CompletedTask(null, exception);
    }
}
