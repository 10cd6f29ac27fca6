package unnamed;

/**
 * Creates a component as a fixed value; kind 0 is the only kind.
 */
public final class ComponentFactory {
    public final int kind;
    public final Object value;

    public ComponentFactory(final int kind, final Object value) {
        this.kind = kind;
        this.value = value;
    }
}
