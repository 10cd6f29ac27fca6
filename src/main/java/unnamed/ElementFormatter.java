package unnamed;

/**
 * Turns an element into text; kind 4 uses String.valueOf.
 */
public final class ElementFormatter {
    public final int kind;

    public ElementFormatter(int kind) {
        this.kind = kind;
    }

    public final CharSequence apply(Object item) {
        return String.valueOf(item);
    }
}
