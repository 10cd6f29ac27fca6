package unnamed;

import android.util.Log;

/**
 * Suppressed-exception bookkeeping and Android logging.
 */
public final class LogUtils {

    // A throwable cannot suppress itself, so that case is skipped.
    public static void addSuppressed(Throwable target, Throwable extra) {
        if (target != extra) {
            target.addSuppressed(extra);
        }
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }
}
