/*
 * Tests check message framing into byte buffers and two pairs of deep equality and hash functions.
 * A frame is a four-byte length that counts the eight-byte header, then a four-byte type, then the
 * payloads, and building it drains each source buffer. check runs a function pair over values that
 * must match with equal hashes and over values that must differ.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.FontLoaderUtils.*;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.BiPredicate;
import java.util.function.ToIntFunction;
import org.junit.Test;

public class FontLoaderUtilsCodecTest {
    static ByteBuffer bytes(String s) { return ByteBuffer.wrap(s.getBytes(StandardCharsets.UTF_8)); }

    @Test
    public void framing() {
        ByteBuffer a = ByteBuffer.allocate(10), b = ByteBuffer.allocate(6);
        ByteBuffer m = encodeMessage("ftypX", List.of(a, b));
        // 8 header bytes plus 10 and 6 payload bytes give 24, and the stored length equals the
        // whole frame.
        assertEquals(24, m.remaining());
        assertEquals(24, m.getInt());
        // Only the first four characters of the type are written, so the trailing X is dropped.
        assertEquals('f', m.get());
        assertEquals("typ", new String(new byte[] {m.get(), m.get(), m.get()}, StandardCharsets.UTF_8));
        assertEquals(0, a.remaining() + b.remaining());

        ByteBuffer w = wrapMessage("moov", ByteBuffer.allocate(100));
        assertEquals(108, w.remaining());
        assertEquals(108, w.getInt());
        // A type shorter than four characters throws.
        assertThrows(IndexOutOfBoundsException.class, () -> wrapMessage("ab", ByteBuffer.allocate(1)));

        ByteBuffer x = bytes("ab"), y = bytes("cd");
        assertEquals(bytes("abcd"), concatBuffers(x, y));
        assertEquals(0, x.remaining() + y.remaining());
    }

    static Map<Object, Object> map(Object... kv) {
        Map<Object, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    static void check(BiPredicate<Object, Object> eq, ToIntFunction<Object> hash) {
        // Signed zeros and NaN compare equal at any depth inside arrays, lists and maps, and maps
        // compare regardless of insertion order.
        Object[][] same = {
            {0.0, -0.0}, {0f, -0f}, {Double.NaN, Double.NaN}, {Float.NaN, Float.NaN},
            {new double[] {0.0, Double.NaN}, new double[] {-0.0, Double.NaN}}, {new float[] {-0f}, new float[] {0f}},
            {new Object[] {List.of(-0.0), new int[] {1}}, new Object[] {List.of(0.0), new int[] {1}}},
            {map("a", 1, List.of(2), map("b", -0.0)), map(List.of(2), map("b", 0.0), "a", 1)},
        };
        for (Object[] p : same) {
            assertTrue(eq.test(p[0], p[1]));
            assertEquals(hash.applyAsInt(p[0]), hash.applyAsInt(p[1]));
        }
        // A double and a float of equal value differ, as do containers of different lengths and a
        // value compared with null.
        Object[][] differ = {
            {1.0, 2.0}, {1.0, 1f}, {new double[] {0.0}, new double[] {0.0, 0.0}}, {List.of(1), List.of(1, 1)},
            {new Object[] {List.of(1)}, new Object[] {List.of(2)}}, {map("a", 1), map("a", 2)}, {map("a", 1), map("b", 1)},
            {List.of(1), null},
        };
        for (Object[] p : differ) assertFalse(eq.test(p[0], p[1]));
    }

    @Test
    public void deepEqualityAndHash() {
        check(FontLoaderUtils::deepEquals, FontLoaderUtils::deepHashCode);
        check(FontLoaderUtils::valuesDeepEqual, FontLoaderUtils::valuesDeepHash);
    }
}
