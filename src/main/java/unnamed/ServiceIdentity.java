package unnamed;

/**
 * Immutable library name and version that a component provides.
 */
public final class ServiceIdentity {
    public final String name;
    public final String version;

    public ServiceIdentity(final String name, final String version) {
        this.name = name;
        this.version = version;
    }
}
