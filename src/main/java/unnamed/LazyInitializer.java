package unnamed;

/**
 * Builds a lazy value for arg; kind 11 builds a fresh state for a store owner.
 */
public final class LazyInitializer implements ValueSupplier {
    public final int kind;
    public final Object arg;

    public LazyInitializer(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 11:
                return new MutableState();
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
