package unnamed;

/**
 * Null-safe equality: two nulls are equal.
 */
public final class ObjectUtils {

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
