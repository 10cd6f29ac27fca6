package unnamed;

/**
 * Keeps the first value the predicate accepts in the holder, then aborts the collection.
 */
public final class MatchingCollector implements ValueCollector {
    public final int kind;
    public final ElementPredicate predicate;
    public final ObjectHolder holder;

    public MatchingCollector(int kind, ElementPredicate predicate, ObjectHolder holder) {
        this.kind = kind;
        this.predicate = predicate;
        this.holder = holder;
    }

    @Override
    public void emit(Object value) {
        if (this.predicate.test(value)) {
            this.holder.value = value;
            throw new FlowAbortedError(this);
        }
    }
}
