package unnamed;

/**
 * Throws for a state or an argument that the caller cannot handle; never returns normally.
 */
public final class Assertions {

    public static void failInvalidState() {
        throw new IllegalStateException();
    }

    public static void failInvalidArgument() {
        throw new IllegalArgumentException();
    }
}
