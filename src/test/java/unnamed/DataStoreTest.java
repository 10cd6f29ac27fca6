/*
 * Tests cover four things: building a store delegate whose last argument selects which given
 * collaborators are replaced, a task that writes a boolean into mutable state, the resume step of
 * two continuation classes, and the null check of a state holder.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Collections;
import org.junit.Test;

public class DataStoreTest {
    @Test public void storeDelegate() {
        CorruptionHandler h = new CorruptionHandler() {};
        MigrationsProducer m = c -> null;
        // With 0 both collaborators are kept and the scope combines a SupervisingJob with the
        // IoDispatcher instance; 2 drops the corruption handler, and 4 swaps the migrations
        // producer for one returning an empty list.
        StoreDelegate d = FontLoaderUtils.createStoreDelegate("s", h, m, 0);
        assertSame(h, d.corruptionHandler);
        assertSame(m, d.produceMigrations);
        assertTrue(d.scope.get(WorkHandleKey.KEY) instanceof SupervisingJob);
        assertSame(IoDispatcher.INSTANCE, d.scope.get(IoDispatcher.INSTANCE.getKey()));
        d = FontLoaderUtils.createStoreDelegate("s", h, m, 2);
        assertNull(d.corruptionHandler);
        assertSame(m, d.produceMigrations);
        d = FontLoaderUtils.createStoreDelegate("s", h, m, 4);
        assertSame(h, d.corruptionHandler);
        assertEquals(Collections.emptyList(), d.produceMigrations.invoke(null));
    }

    @Test public void setStateTask() {
        StateKey key = new StateKey("k");
        MutableState state = new MutableState();
        SetStateTask task = new SetStateTask(key, true, null);
        assertSame(UnitValue.INSTANCE, task.invoke(state, null));
        assertEquals(Boolean.TRUE, state.get(key));
        IllegalStateException x = new IllegalStateException();
        SetStateTask bound = (SetStateTask) new SetStateTask(key, false, null).create(null, state);
        // The bound task rethrows the failure it is resumed with before writing false, so the key
        // keeps TRUE.
        assertSame(x, assertThrows(IllegalStateException.class, () -> bound.invokeSuspend(new CompletionError(x))));
        assertEquals(Boolean.TRUE, state.get(key));
    }

    @Test public void continuationsReenterCollect() {
        StreamContinuation s = new StreamContinuation((c, k) -> c == null ? k : c, null);
        ConfigContinuation c = new ConfigContinuation((r, k) -> r == null ? k : r, null);
        s.label = c.label = 2;
        assertSame(s, s.invokeSuspend("v"));
        assertSame(c, c.invokeSuspend("w"));
        // invokeSuspend stores the value, returns the continuation itself and sets the sign bit on
        // the label, so 2 becomes 2 | Integer.MIN_VALUE.
        assertEquals(2 | Integer.MIN_VALUE, s.label);
        assertEquals(2 | Integer.MIN_VALUE, c.label);
        assertEquals("v", s.receiver);
        assertEquals("w", c.result);
    }

    @Test public void stateHolder() {
        assertThrows(NullPointerException.class, () -> new StateHolder(null, null));
        assertTrue(new StateHolder(new StateRegistry() {}, null).stateFlow.getValue() instanceof MutableState);
    }
}
