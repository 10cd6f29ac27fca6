package unnamed;

/**
 * Names an interface a component provides or depends on; keys of the same class are equal.
 */
public final class DependencyKey {
    public final Class<?> type;

    private DependencyKey(final Class<?> type) {
        this.type = type;
    }

    public static DependencyKey of(final Class<?> type) {
        return new DependencyKey(type);
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof DependencyKey && this.type.equals(((DependencyKey) o).type));
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }
}
