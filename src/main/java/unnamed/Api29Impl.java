package unnamed;

import android.os.Trace;

/**
 * Trace calls that need API 29; callers check the SDK level first.
 */
public final class Api29Impl {

    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
