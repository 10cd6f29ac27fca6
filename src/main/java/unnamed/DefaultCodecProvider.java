/*
 * Turns channel messages into bytes and back. encodeMessage writes the value tree with writeValue
 * into a growing byte buffer. decodeMessage copies the remaining bytes, reads one value with
 * readValue, and accepts it only if nothing is left over. Both recurse through lists and maps, and
 * any type outside the fixed set goes to writeOther or readOther, which reject it unless a
 * subclass overrides them. readCount checks every length prefix before anything is sized from it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The default channel codec. Each value is a type byte and its big-endian payload: null 0, true 1,
 * false 2, Integer 3, Long 4, Double 5, String 6 (UTF-8), byte[] 7, int[] 8, long[] 9, double[] 10,
 * List 11, Map 12; strings, arrays, lists and maps start with their count. A null message is no
 * bytes. Subclasses may carry further types through writeOther / readOther.
 */
public class DefaultCodecProvider implements PigeonCodec {
    public final int kind;

    public DefaultCodecProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public ByteBuffer encodeMessage(Object message) {
        // A null message encodes to no buffer at all rather than to the single null type byte, and
        // decodeMessage maps a null buffer back to null.
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeValue(new DataOutputStream(bytes), message);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.remaining()];
        // duplicate() copies the bytes from position to limit without moving the caller's buffer
        // position.
        message.duplicate().get(bytes);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        try {
            Object value = readValue(in);
            // Extra bytes after the value mean corruption. For example, a 6-byte message of type
            // 3, four payload bytes and one stray byte is rejected below.
            if (in.available() == 0) {
                return value;
            }
        } catch (IOException e) {
            // Truncated input surfaces as EOFException, an IOException, and is reported as corrupt
            // with the cause kept.
            throw new IllegalArgumentException("Message corrupted", e);
        }
        throw new IllegalArgumentException("Message corrupted");
    }

    protected void writeValue(DataOutputStream out, Object value) throws IOException {
        // The case null branch matches null elements inside lists and maps; a top-level null never
        // reaches here.
        switch (value) {
            case null -> out.writeByte(0);
            // Booleans carry no payload, because the type byte alone is the value.
            case Boolean b -> out.writeByte(b ? 1 : 2);
            case Integer i -> {
                out.writeByte(3);
                out.writeInt(i);
            }
            case Long l -> {
                out.writeByte(4);
                out.writeLong(l);
            }
            case Double d -> {
                out.writeByte(5);
                out.writeDouble(d);
            }
            case String s -> {
                // The count is the UTF-8 byte length, not s.length(). For example, "é" is one char
                // but is written as 6, then 0,0,0,2, then its two bytes.
                byte[] utf8 = s.getBytes(StandardCharsets.UTF_8);
                out.writeByte(6);
                out.writeInt(utf8.length);
                out.write(utf8);
            }
            case byte[] a -> {
                out.writeByte(7);
                out.writeInt(a.length);
                out.write(a);
            }
            case int[] a -> {
                out.writeByte(8);
                out.writeInt(a.length);
                for (int x : a) {
                    out.writeInt(x);
                }
            }
            case long[] a -> {
                out.writeByte(9);
                out.writeInt(a.length);
                for (long x : a) {
                    out.writeLong(x);
                }
            }
            case double[] a -> {
                out.writeByte(10);
                out.writeInt(a.length);
                for (double x : a) {
                    out.writeDouble(x);
                }
            }
            // Each element is written in iteration order with its own type byte, so nested lists
            // and maps recurse.
            case List<?> list -> {
                out.writeByte(11);
                out.writeInt(list.size());
                for (Object x : list) {
                    writeValue(out, x);
                }
            }
            // Keys and values alternate in the map's iteration order, and readValue rebuilds the
            // pairs into a LinkedHashMap in that same order.
            case Map<?, ?> map -> {
                out.writeByte(12);
                out.writeInt(map.size());
                for (Map.Entry<?, ?> e : map.entrySet()) {
                    writeValue(out, e.getKey());
                    writeValue(out, e.getValue());
                }
            }
            // Anything else, such as a Float or a Set, falls through to writeOther.
            default -> writeOther(out, value);
        }
    }

    protected Object readValue(DataInputStream in) throws IOException {
        // The byte is read unsigned, so 0xFF comes back as 255 and goes to readOther rather than
        // to a negative case.
        int type = in.readUnsignedByte();
        switch (type) {
            case 0:
                return null;
            case 1:
                return Boolean.TRUE;
            case 2:
                return Boolean.FALSE;
            case 3:
                return in.readInt();
            case 4:
                return in.readLong();
            case 5:
                return in.readDouble();
            case 6:
                // Malformed UTF-8 does not throw here, because the String constructor substitutes
                // replacement characters.
                return new String(readBytes(in), StandardCharsets.UTF_8);
            case 7:
                return readBytes(in);
            case 8: {
                // readCount runs before allocation, so a forged count cannot force an array larger
                // than the message.
                int[] a = new int[readCount(in)];
                for (int i = 0; i < a.length; i++) {
                    a[i] = in.readInt();
                }
                return a;
            }
            case 9: {
                long[] a = new long[readCount(in)];
                for (int i = 0; i < a.length; i++) {
                    a[i] = in.readLong();
                }
                return a;
            }
            case 10: {
                double[] a = new double[readCount(in)];
                for (int i = 0; i < a.length; i++) {
                    a[i] = in.readDouble();
                }
                return a;
            }
            case 11: {
                int n = readCount(in);
                // n was already checked against the bytes left, so this capacity is bounded by the
                // message size.
                List<Object> list = new ArrayList<>(n);
                for (int i = 0; i < n; i++) {
                    list.add(readValue(in));
                }
                return list;
            }
            case 12: {
                int n = readCount(in);
                Map<Object, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < n; i++) {
                    // Arguments are evaluated left to right, so the key is read before its value.
                    // A repeated key keeps its first position but takes the later value.
                    map.put(readValue(in), readValue(in));
                }
                return map;
            }
            default:
                // Type bytes 13 through 255 are left to readOther.
                return readOther(type, in);
        }
    }

    protected void writeOther(DataOutputStream out, Object value) throws IOException {
        // Because this throws instead of writing, an unsupported value anywhere in the tree makes
        // encodeMessage fail before any bytes are returned.
        throw new IllegalArgumentException("Unsupported value: " + value + " of type " + value.getClass());
    }

    protected Object readOther(int type, DataInputStream in) throws IOException {
        throw new IllegalArgumentException("Message corrupted: unknown type " + type);
    }

    // Every element takes at least one byte, so a count beyond the bytes left is corrupt.
    private static int readCount(DataInputStream in) throws IOException {
        int n = in.readInt();
        // n < 0 catches a count with the top bit set. available() on the in-memory stream is
        // exactly the bytes left, so a list claiming 10 elements with 4 bytes left fails here.
        if (n < 0 || n > in.available()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return n;
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] bytes = new byte[readCount(in)];
        in.readFully(bytes);
        return bytes;
    }
}
