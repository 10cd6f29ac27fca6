package unnamed;

/**
 * Appends an element's text to a builder, and routes an exception that no caller can take.
 */
public final class ContextUtils {

    public static void appendElement(StringBuilder builder, Object item, ElementFormatter formatter) {
        if (formatter != null) {
            builder.append(formatter.apply(item));
        } else if (item instanceof CharSequence) {
            builder.append((CharSequence) item);
        } else if (item instanceof Character) {
            builder.append(((Character) item).charValue());
        } else {
            builder.append(String.valueOf(item));
        }
    }

    // The context carries no handler of its own, so the thread's uncaught-exception handler
    // takes the throwable; nothing is thrown to the caller.
    public static void handleException(ExecutionContext context, Throwable throwable) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, throwable);
        }
    }
}
