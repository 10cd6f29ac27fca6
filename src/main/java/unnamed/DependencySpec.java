package unnamed;

/**
 * A component's required dependency on one interface; specs with the same key are equal.
 */
public final class DependencySpec {
    public final DependencyKey key;

    private DependencySpec(final DependencyKey key) {
        this.key = key;
    }

    public static DependencySpec required(final Class<?> type) {
        return new DependencySpec(DependencyKey.of(type));
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof DependencySpec && this.key.equals(((DependencySpec) o).key));
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
