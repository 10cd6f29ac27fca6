/*
 * Robolectric tests of callback adapters. One Host object stands in for every host interface and
 * appends each call it receives to log. Each test drives an adapter and compares log with the
 * expected calls. queued is the task that Host.enqueue returns, so TaskHandler can be checked for
 * passing it back unchanged.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.Pair;
import java.util.*;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    final List<Object> log = new ArrayList<>();
    final CompletedTask queued = TaskFactory.forResult("q");

    // Plays every host role; logs each call.
    class Host implements MethodResult, ActivityHost, ValueConsumer, HandlerListener, MessageChannel {
        public void success(Object r) { log.add(r); }
        public void error(String c, String m, Object d) { log.add(c); }
        public void notImplemented() { log.add("ni"); }
        public void handleConfigurationChange(boolean r) { log.add("config" + r); }
        public void handleMemoryTrim(boolean r) { log.add("trim" + r); }
        public void accept(Object v) { log.add(v); }
        public void deliver(HandlerEvent e) { log.add(e.code + "" + e.flag); }
        /**
         * Logs the operation followed by the name. In taskHandlerKinds this shows as "St" and
         * "Ut".
         */
        public CompletedTask enqueue(ChannelMessage m) { log.add(m.operation + m.name); return queued; }
        public void startSync() { log.add("sync"); }
    }

    final Host host = new Host();

    @Test
    public void seekEmitsEvent() {
        PlayerEventChannel channel = new PlayerEventChannel();
        AudioSeekListener seek = new AudioSeekListener(new AudioPlayerHost(channel));
        // The first seek runs with no listener set. The expected log holds one event, so that call
        // must emit nothing.
        seek.onSeekComplete(null);
        channel.listener = host;
        seek.onSeekComplete(null);
        assertEquals(List.of(Map.of("event", "audio.onSeekComplete")), log);
    }

    @Test
    public void permissionReplies() {
        // Kinds 0 and 1 each log true, false, then "permissionRequestInProgress", giving six
        // entries compared in two halves.
        for (int kind = 0; kind < 2; kind++) {
            PermissionResultCallback cb = new PermissionResultCallback(host, kind);
            cb.onResult(true);
            cb.onResult(false);
            cb.onRequestInProgress();
        }
        List<Object> one = List.of(true, false, "permissionRequestInProgress");
        assertEquals(List.of(one, one), List.of(log.subList(0, 3), log.subList(3, 6)));
    }

    @Test
    public void configAndTrimReachHost() {
        new ConfigChangeListener(host, 0).accept(new Configuration());
        // Trim levels 80 and 40 yield only one "trimfalse", so one of the two levels is dropped
        // before reaching the host.
        new ConfigChangeListener(host, 1).accept(80);
        new ConfigChangeListener(host, 1).accept(40);
        assertEquals(List.of("configfalse", "trimfalse"), log);
    }

    @Test
    public void dispatchByHandlerId() {
        CallbackRegistry registry = new CallbackRegistry();
        registry.entries.put(new HandlerId("a"), new HandlerEntry(host));
        registry.dispatch(7, "a", true);
        // An unregistered id "b" is ignored without error, but a null id throws
        // NullPointerException.
        registry.dispatch(8, "b", true);
        assertEquals(List.of("7true"), log);
        assertThrows(NullPointerException.class, () -> registry.dispatch(9, null, false));
    }

    @Test
    public void taskHandlerKinds() {
        assertSame(queued, new TaskHandler("t", 3).sendMessage(host));
        assertSame(queued, new TaskHandler("t", 4).sendMessage(host));
        // Kinds 3 and 4 each enqueue a message, then start a sync, and both return the queued task
        // itself.
        assertEquals(List.of("St", "sync", "Ut", "sync"), log);

        TaskHandler check = new TaskHandler("t", 5);
        // Kind 5 maps the result "fid-t" to "t". Results "t-x" and "" throw ExecutionException,
        // and a failed task throws ExecutionException with the task's exception as cause.
        assertEquals("t", check.handleTask(TaskFactory.forResult("fid-t")));
        for (String r : new String[] {"t-x", ""}) {
            assertThrows(ExecutionException.class, () -> check.handleTask(TaskFactory.forResult(r)));
        }
        Exception boom = new Exception();
        Throwable e = assertThrows(ExecutionException.class, () -> check.handleTask(TaskFactory.forException(boom)));
        assertSame(boom, e.getCause());

        TaskHandler pair = new TaskHandler("t", 2);
        // Kind 2 passes a failed task's exception through and pairs result "r" with the name "t".
        // fail throws ChannelException whose message is the name.
        assertSame(boom, ((CompletedTask) pair.handleTask(TaskFactory.forException(boom))).getException());
        assertEquals(Pair.create("r", "t"), ((CompletedTask) pair.handleTask(TaskFactory.forResult("r"))).getResult());
        assertEquals("t", assertThrows(ChannelException.class, pair::fail).getMessage());
    }

    @Test
    public void typefacePostedToMainLooper() {
        FontLoaderUtils loader = new FontLoaderUtils() {
            @Override
            public void onTypefaceLoaded(Typeface t) { log.add(Looper.myLooper() == Looper.getMainLooper() ? t : null); }
        };
        // Posting does not run the callback at once. It runs only when the main looper idles, and
        // on that looper, since a call from another thread would log null.
        loader.postToMainThread();
        assertTrue(log.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Typeface.DEFAULT), log);
    }
}
