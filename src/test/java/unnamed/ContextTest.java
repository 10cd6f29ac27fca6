/*
 * Tests cover the context algebra, capturing thread-context state, and the resume paths. A resume
 * either dispatches a continuation through a dispatcher, runs it in place on the current thread,
 * or hands undeliverable values to a handler. Each test shares two distinct keys with one element
 * each, plus a log that every test continuation appends its received value to, so assertions read
 * delivery order and failures by index. Disp records dispatched runnables instead of running them,
 * letting a test step the queue by hand.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.CancellationException;
import org.junit.Test;

public class ContextTest {
    /**
     * Anonymous subclasses give two keys that differ only by identity, so every lookup here is by
     * key instance.
     */
    final ContextKeyBase ka = new ContextKeyBase() {}, kb = new ContextKeyBase() {};
    final ContextElementHolder a = () -> ka, b = () -> kb;
    final List<Object> log = new ArrayList<>();

    /**
     * The need flag decides whether a resume goes through dispatch; with it false the resume runs
     * in place and the queue stays empty.
     */
    static class Disp extends Dispatcher {
        boolean need;
        final List<Runnable> queue = new ArrayList<>();
        public boolean isDispatchNeeded(ExecutionContext c) { return need; }
        public void dispatch(ExecutionContext c, Runnable r) { queue.add(r); }
    }

    /**
     * Each built continuation logs the value it is resumed with and then runs the optional hook;
     * resumeInPlace uses the hook to nest one resume inside another.
     */
    CoroutineHolder cont(ExecutionContext ctx, Runnable then) {
        return new CoroutineHolder(null) {
            public ExecutionContext getContext() { return ctx; }
            public Object invokeSuspend(Object r) {
                log.add(r);
                if (then != null) then.run();
                return r;
            }
        };
    }

    /**
     * Reads the exception out of a failure that was logged as a CompletionError at the given log
     * index.
     */
    Throwable failure(int i) { return ((CompletionError) log.get(i)).exception; }

    @Test public void contextAlgebra() {
        assertSame(a, FontLoaderUtils.addContext(a, EmptyContext.INSTANCE));
        ExecutionContext ab = FontLoaderUtils.addContext(a, b);
        assertSame(a, ab.get(ka));
        assertSame(b, ab.get(kb));
        // Removing one key from a two-element context yields the remaining element itself, not a
        // new combined context.
        assertSame(b, ab.minusKey(ka));
        assertSame(a, ab.minusKey(kb));
        assertSame(EmptyContext.INSTANCE, FontLoaderUtils.minusKey(a, ka));
        assertSame(a, FontLoaderUtils.minusKey(a, kb));
        assertNull(FontLoaderUtils.getElement(a, kb));
        ContextElementHolder a2 = () -> ka;
        // Adding an element whose key is already present replaces the old one: a2 shares ka, so
        // get(ka) returns a2.
        assertSame(a2, ab.plus(a2).get(ka));
    }

    @Test public void threadContext() {
        ExecutionContext ab = a.plus(b);
        Object s = AppUtils.updateThreadContext(ab, null);
        // A context with no ContextElement yields the shared marker, and cleanup accepts that
        // marker paired with a null context.
        assertSame(AppUtils.NO_THREAD_ELEMENTS, s);
        AppUtils.cleanupState(null, s);
        // A non-null old state is rejected both when updating and when cleaning up.
        assertThrows(IllegalStateException.class, () -> AppUtils.updateThreadContext(ab, "x"));
        assertThrows(IllegalStateException.class, () -> AppUtils.cleanupState(ab, "x"));
        ContextElement e = () -> ka;
        // e shares ka with a, so plus replaces a, and the captured state holds e as its single
        // element.
        ThreadState t = (ThreadState) AppUtils.updateThreadContext(ab.plus(e), null);
        assertArrayEquals(new ContextElement[] {e}, t.elements);
    }

    @Test public void resumeDispatched() {
        AppUtils.resumeCancellable(log::add, "plain");
        Disp d = new Disp();
        d.need = true;
        DispatchedResumable r = new DispatchedResumable(d, cont(EmptyContext.INSTANCE, null));
        // With need true the value is parked on r with resumeState 1 and r itself is queued;
        // nothing reaches the continuation until the queued runnable runs.
        AppUtils.resumeCancellable(r, "v");
        assertEquals(Arrays.asList("plain"), log);
        assertEquals("v", r.result);
        assertEquals(1, r.resumeState);
        assertEquals(Arrays.asList(r), d.queue);
        d.queue.remove(0).run();
        Exception x = new Exception();
        // The failure is stored on the resumable as a CompletionFailure and rewrapped as a
        // CompletionError on delivery, which failure(2) reads.
        AppUtils.resumeCancellable(r, new CompletionError(x));
        assertSame(x, ((CompletionFailure) r.result).cause);
        d.queue.remove(0).run();
        assertEquals("v", log.get(1));
        assertSame(x, failure(2));
    }

    @Test public void resumeInPlace() {
        Disp d = new Disp();
        WorkLoop loop = WorkLoops.current();
        long uses = loop.useCount;
        DispatchedResumable inner = new DispatchedResumable(d, cont(EmptyContext.INSTANCE, null));
        DispatchedResumable outer = new DispatchedResumable(d, cont(EmptyContext.INSTANCE, () -> {
            AppUtils.resumeCancellable(inner, "i");
            log.add("after");
        }));
        // The inner resume starts while outer is still running, so it is deferred until the hook
        // returns, giving the order o, after, i; the loop's use count ends where it started.
        AppUtils.resumeCancellable(outer, "o");
        assertEquals(Arrays.asList("o", "after", "i"), log);
        assertEquals(uses, loop.useCount);
        WorkHandleImpl job = new WorkHandleImpl();
        CancellationException ce = new CancellationException();
        job.cancel(ce);
        // The context is a cancelled job, so the continuation receives the cancellation instead of
        // v, at log index 3 after o, after and i.
        AppUtils.resumeCancellable(new DispatchedResumable(d, cont(job, null)), "v");
        assertSame(ce, failure(3));
        assertEquals(uses, loop.useCount);
        assertTrue(d.queue.isEmpty());
    }

    @Test public void resumeWithResult() {
        DispatchedResumable task = new DispatchedResumable(new Disp(), cont(EmptyContext.INSTANCE, null));
        task.result = "v";
        // With false the result goes straight to the given target; with true the failure stored on
        // the task is delivered back through the task and ends up as a CompletionError in the log.
        FontLoaderUtils.resumeWithResult(task, log::add, false);
        Exception x = new Exception();
        task.result = new CompletionFailure(x, false);
        FontLoaderUtils.resumeWithResult(task, task, true);
        assertEquals("v", log.get(0));
        assertSame(x, failure(1));
    }

    @Test public void undelivered() {
        Exception x = new Exception();
        assertSame(x, ((CompletionError) AppUtils.unwrapResult(new CompletionFailure(x, false))).exception);
        assertEquals("v", AppUtils.unwrapResult("v"));
        ElementHandler fail = o -> { throw new IllegalStateException(); };
        // A handler that returns normally gives null; a throwing one is wrapped as
        // UndeliveredException with the throw as cause, and passing an existing exception returns
        // that same object with the new failure suppressed.
        assertNull(AppUtils.callUndeliveredSafely(o -> o, "e", null));
        UndeliveredException u = AppUtils.callUndeliveredSafely(fail, "e", null);
        assertTrue(u.getCause() instanceof IllegalStateException);
        assertSame(u, AppUtils.callUndeliveredSafely(fail, "e", u));
        assertEquals(1, u.getSuppressed().length);
        // The failure reaches the current thread's uncaught-exception handler wrapped, with the
        // handler's throw as its cause; the finally clears the handler so later tests on this
        // thread log nothing.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> log.add(e));
        try {
            AppUtils.deliverUndelivered(fail, "e", EmptyContext.INSTANCE);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertTrue(((Throwable) log.get(0)).getCause() instanceof IllegalStateException);
    }
}
