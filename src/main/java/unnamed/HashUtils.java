package unnamed;

/**
 * Hash arithmetic.
 */
public final class HashUtils {

    // (b + a) * c: one field step of a field-by-field hash.
    public static int combine(int a, int b, int c) {
        return (b + a) * c;
    }
}
