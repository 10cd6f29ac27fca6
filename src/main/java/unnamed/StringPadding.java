package unnamed;

/**
 * String padding.
 */
public final class StringPadding {

    // Pads with spaces up to length; a string already that long comes back unchanged.
    public static String padEnd(String text, int length) {
        if (length < 0) {
            throw new IllegalArgumentException("Desired length " + length + " is less than zero.");
        }
        return text.length() >= length ? text : text + " ".repeat(length - text.length());
    }
}
