/*
 * Tests cover component registration helpers, dependency combining, the equality rules of two
 * value types, closing with suppression, small conversions, path name lists, last-element lookup,
 * binary search over hashes with collision runs, and building a Gson tree from a reader.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.AppUtils.*;
import static unnamed.FontLoaderUtils.*;

import android.content.Context;
import com.google.gson.*;
import com.google.gson.stream.*;
import java.io.*;
import java.util.*;
import org.junit.Test;

public class UtilsTest {
    @Test public void components() {
        ComponentInfo c = componentOf("lib", "1.0");
        assertEquals(Set.of(DependencyKey.of(ServiceIdentity.class)), c.providedInterfaces);
        assertTrue(c.dependencies.isEmpty());
        // The factory holds a ServiceIdentity carrying the given version string.
        assertEquals("1.0", ((ServiceIdentity) ((ComponentFactory) c.factory).value).version);
        ComponentInfo w = componentWithFactory("lib", x -> "2");
        assertEquals(c.providedInterfaces, w.providedInterfaces);
        // A custom factory provides the same interface but adds a required Context dependency.
        assertEquals(Set.of(DependencySpec.required(Context.class)), w.dependencies);
        Dependency a = new EmptyDependency(), b = new EmptyDependency();
        // No parts gives an EmptyDependency, one part is returned itself, and several are kept in
        // order in a MultiDependency.
        assertTrue(combineDependencies() instanceof EmptyDependency);
        assertSame(a, combineDependencies(a));
        assertEquals(List.of(a, b), ((MultiDependency) combineDependencies(a, b)).parts);
    }

    static LogEvent ev(Object[] f) throws Exception {
        // Cloning the array and its byte array gives each event its own bytes, so equality here
        // has to compare array contents.
        f = f.clone();
        f[3] = ((byte[]) f[3]).clone();
        // The first public constructor is called with the seven fields in order.
        return (LogEvent) LogEvent.class.getConstructors()[0].newInstance(f);
    }

    @Test public void valueTypes() throws Exception {
        Object[] a = {1L, 2, 3L, new byte[]{1}, "j", 4L, null};
        Object[] b = {5L, 6, 7L, new byte[]{2}, "k", 8L, new NetworkConnectionInfo()};
        LogEvent e = ev(a);
        assertEquals(e, ev(a));
        assertEquals(e.hashCode(), ev(a).hashCode());
        Object[] n = a.clone(), m = a.clone();
        n[6] = b[6];
        m[6] = new NetworkConnectionInfo();
        // Two separate NetworkConnectionInfo instances compare equal, so that field is compared by
        // value.
        assertEquals(ev(n), ev(m));
        assertEquals(ev(n).hashCode(), ev(m).hashCode());
        // Changing any single one of the seven fields breaks equality.
        for (int i = 0; i < 7; i++) {
            Object[] c = a.clone();
            c[i] = b[i];
            assertNotEquals(e, ev(c));
        }
        assertEquals("LogEvent{eventTimeMs=1, eventCode=2, eventUptimeMs=3, sourceExtension=[1], sourceExtensionJsonProto3=j, timezoneOffsetSeconds=4, networkConnectionInfo=null}", e.toString());
        StateError se = new StateError(5);
        assertEquals(se, new StateError(5));
        assertEquals(se.hashCode(), new StateError(5).hashCode());
        assertNotEquals(se, new StateError(6));
    }

    @Test public void closing() {
        int[] n = {0};
        closeFinally(() -> n[0]++, null);
        assertEquals(1, n[0]);
        IOException boom = new IOException();
        AutoCloseable bad = () -> { throw boom; };
        Throwable t = new Throwable();
        // A close failure is added as suppressed to the given cause unless it is that cause
        // itself, and a null resource is skipped; with no cause the close failure is thrown.
        closeFinally(bad, t);
        closeFinally(bad, boom);
        closeFinally(null, t);
        assertArrayEquals(new Throwable[]{boom}, t.getSuppressed());
        assertSame(boom, assertThrows(IOException.class, () -> closeFinally(bad, null)));
    }

    @Test public void lookups() throws Exception {
        assertNull(findByKey(0));
        // Integer and Long values convert, but a numeric string does not.
        assertEquals((Long) 7L, toLongOrNull(7));
        assertEquals((Long) 8L, toLongOrNull(8L));
        assertNull(toLongOrNull("7"));
        assertNull(toLongOrNull(null));
        assertEquals(Throwable.class.getMethod("addSuppressed", Throwable.class), ThrowableReflection.addSuppressedMethod);
    }

    @Test public void pathsAndLast() {
        String s = "x".repeat(127);
        // Strings are cut to 127 characters, and a string of exactly 127 stays unchanged.
        assertEquals(s, truncateString(s + "y"));
        assertEquals(s, truncateString(s));
        PathOptions o = new PathOptions();
        PathNode n = new PathNode(new PathLabel("n"), new PathOwner(o));
        // Names run from the node to the given next node, and the options come from the first
        // node's owner.
        NamePath p = createStringListFor(n, new PathNode(new PathLabel("p"), null));
        assertEquals(List.of("n", "p"), p.names);
        assertSame(o, p.options);
        assertEquals(List.of("n"), createStringListFor(n, null).names);
        assertEquals(3, lastElement(List.of(1, 3)));
        // For a sorted set the last element is the largest, 9.
        assertEquals(9, lastElement(new TreeSet<>(List.of(9, 1))));
        assertEquals(3, lastElement(new ArrayDeque<>(List.of(1, 3))));
        assertEquals("List is empty.", assertThrows(NoSuchElementException.class, () -> lastElement(List.of())).getMessage());
    }

    @Test public void indexOfKeyRules() {
        int[] h = {3, 5, 5, 7};
        Object[] k = {"a", "b", "c", "d"};
        HashIndexedSet s = new HashIndexedSet(h, k, 4);
        // With sorted hashes 3, 5, 5, 7, a miss for hash 5 scans the whole run of 5s and returns
        // the complement of the slot after it, ~3 = -4; a miss for hash 4 gives ~1 = -2, and an
        // empty set gives ~0 = -1.
        assertEquals(-4, indexOfKey(s, "x", 5));
        assertEquals(2, indexOfKey(s, "c", 5));
        assertEquals(-2, indexOfKey(s, "x", 4));
        // Within a run of equal hashes the key is matched by equality, here at index 0.
        assertEquals(0, indexOfKey(new HashIndexedSet(new int[]{5, 5, 5}, k, 3), "a", 5));
        assertEquals(-1, indexOfKey(new HashIndexedSet(h, k, 0), "a", 5));
        // A size beyond the arrays' length throws ConcurrentModificationException.
        assertThrows(ConcurrentModificationException.class, () -> indexOfKey(new HashIndexedSet(h, k, 5), "x", 8));
    }

    static JsonElement parse(String s) {
        return parseJsonTree(new JsonReader(new StringReader(s)));
    }

    @Test public void jsonTree() {
        String d = "{\"a\":[1,{\"b\":null}]}";
        assertEquals(d, parse(d).toString());
        // Empty input parses to JsonNull, a truncated document fails with an EOFException cause,
        // and an unquoted name fails with a MalformedJsonException cause.
        assertSame(JsonNull.INSTANCE, parse(""));
        assertTrue(assertThrows(JsonParseException.class, () -> parse("{\"a\":")).getCause() instanceof EOFException);
        assertTrue(assertThrows(JsonParseException.class, () -> parse("{a:1}")).getCause() instanceof MalformedJsonException);
    }
}
