package unnamed;

/**
 * Creates a ServiceIdentity named name, whose version the provider reads from the required Context.
 */
public final class ComponentBinding {
    public final String name;
    public final ComponentProvider provider;
    public final int kind;

    public ComponentBinding(final String name, final ComponentProvider provider, final int kind) {
        this.name = name;
        this.provider = provider;
        this.kind = kind;
    }
}
