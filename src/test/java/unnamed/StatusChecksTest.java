/*
 * Tests cover a client identity value type, how a status is reported to a result sink, the
 * argument, null and looper checks with their messages, tracing state, and the handling of
 * reflection errors, all under Robolectric.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.AppUtils.*;
import static unnamed.FontLoaderUtils.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.*;
import com.google.android.gms.common.api.Status;
import java.lang.reflect.InvocationTargetException;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class StatusChecksTest {
    static String msg(Class<? extends Throwable> c, ThrowingRunnable r) {
        return assertThrows(c, r).getMessage();
    }

    @Test public void clientIdentity() {
        ClientIdentity a = new ClientIdentity("p", true);
        assertEquals(a, new ClientIdentity("p", true));
        assertEquals(a.hashCode(), new ClientIdentity("p", true).hashCode());
        assertNotEquals(a, new ClientIdentity("q", true));
        assertNotEquals(a, new ClientIdentity("p", false));
        assertEquals("p", a.toString());
        // An empty name is rejected at construction.
        assertThrows(IllegalArgumentException.class, () -> new ClientIdentity("", true));
    }

    static class Sink implements ResultSink {
        Object result, error;
        public void setResult(Object o) { result = o; }
        public void setException(Exception e) { error = e; }
    }

    /**
     * Builds a status from the code and an optional PendingIntent and reports it with "ok" as the
     * success value; the Sink keeps whichever of result or error was set.
     */
    static Sink report(int code, PendingIntent pi) {
        Sink s = new Sink();
        reportStatus(new Status(code, null, pi), "ok", s);
        return s;
    }

    @Test public void status() {
        // Code 0 sets the result; a non-zero code sets exactly StatusFailure, or
        // ApiStatusException when the status carries a PendingIntent.
        Sink s = report(0, null);
        assertEquals("ok", s.result);
        s = report(1, null);
        assertEquals(StatusFailure.class, s.error.getClass());
        assertTrue(report(1, PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)).error instanceof ApiStatusException);
    }

    @Test public void checks() throws Exception {
        checkArgument("m", true);
        checkNotEmpty("x");
        checkNotEmptyWithMessage("x", "m");
        checkNotNull(1);
        checkNotNullWithMessage(1, "m");
        Class<IllegalArgumentException> iae = IllegalArgumentException.class;
        assertEquals("m", msg(iae, () -> checkArgument("m", false)));
        assertEquals("Given String is empty or null", msg(iae, () -> checkNotEmpty(null)));
        assertEquals("m", msg(iae, () -> checkNotEmptyWithMessage("", "m")));
        assertEquals("null reference", msg(NullPointerException.class, () -> checkNotNull(null)));
        assertEquals("m", msg(NullPointerException.class, () -> checkNotNullWithMessage(null, "m")));
        Handler h = new Handler(Looper.getMainLooper());
        // The main thread passes the check for a handler on the main looper.
        checkOnLooper(h);
        String[] m = new String[2];
        // On a new thread the check fails twice: first because no looper exists, and then, after
        // Looper.prepare, because the looper is the thread's own; each message names the expected
        // thread and then either null current looper or the caller's thread name.
        Thread t = new Thread(() -> {
            m[0] = msg(IllegalStateException.class, () -> checkOnLooper(h));
            Looper.prepare();
            m[1] = msg(IllegalStateException.class, () -> checkOnLooper(h));
        }, "w");
        t.start();
        // join makes the worker's writes to m visible before the assertions read them.
        t.join();
        String main = "Must be called on " + Looper.getMainLooper().getThread().getName() + " thread, but got ";
        assertEquals(main + "null current looper.", m[0]);
        assertEquals(main + "w.", m[1]);
    }

    @Test public void trace() {
        ShadowTrace.setEnabled(true);
        assertTrue(isTraceEnabled());
        ShadowTrace.setEnabled(false);
        assertFalse(isTraceEnabled());
        RuntimeException rt = new IllegalStateException();
        // A runtime cause is rethrown as is, a checked cause is wrapped in a RuntimeException, and
        // other reflection errors are only logged under the Trace tag.
        assertSame(rt, assertThrows(RuntimeException.class, () -> logReflectionError("m", new InvocationTargetException(rt))));
        Exception io = new Exception();
        assertSame(io, assertThrows(RuntimeException.class, () -> logReflectionError("m", new InvocationTargetException(io))).getCause());
        logReflectionError("m", new NoSuchMethodException());
        assertEquals("Unable to call m via reflection", ShadowLog.getLogsForTag("Trace").get(0).msg);
    }
}
