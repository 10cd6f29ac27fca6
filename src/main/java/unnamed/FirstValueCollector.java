package unnamed;

/**
 * Keeps the first value in the holder, then aborts the collection.
 */
public final class FirstValueCollector implements ValueCollector {
    public final int kind;
    public final ObjectHolder holder;

    public FirstValueCollector(int kind, ObjectHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void emit(Object value) {
        this.holder.value = value;
        throw new FlowAbortedError(this);
    }
}
