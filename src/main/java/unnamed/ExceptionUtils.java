package unnamed;

/**
 * Null-safe equality under the name its callers use; see ObjectUtils.areEqual.
 */
public final class ExceptionUtils {

    public static boolean areEqual(Object first, Object second) {
        return ObjectUtils.areEqual(first, second);
    }
}
