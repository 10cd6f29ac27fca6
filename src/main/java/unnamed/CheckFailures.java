package unnamed;

/**
 * Throws the exception of a failed check; never returns normally.
 */
public final class CheckFailures {

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
