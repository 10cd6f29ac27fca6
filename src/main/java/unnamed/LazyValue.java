package unnamed;

/**
 * Computes its value on the first getValue, under a lock, and returns that same value afterwards.
 */
public final class LazyValue {
    private ValueSupplier supplier;
    private Object value;

    public LazyValue(ValueSupplier supplier) {
        this.supplier = supplier;
    }

    public final synchronized Object getValue() {
        if (this.supplier != null) {
            this.value = this.supplier.get();
            this.supplier = null;
        }
        return this.value;
    }
}
