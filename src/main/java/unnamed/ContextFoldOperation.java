package unnamed;

/**
 * Fold step of addContext; kind 1 (the only kind) adds an element, replacing one of the same key.
 */
public final class ContextFoldOperation implements BinaryFunction {
    public final int kind;

    public ContextFoldOperation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, Object element) {
        final ContextElementHolder holder = (ContextElementHolder) element;
        final ExecutionContext removed = ((ExecutionContext) acc).minusKey(holder.getKey());
        if (removed == EmptyContext.INSTANCE) {
            return holder;
        }
        return new CombinedContext(removed, holder);
    }
}
