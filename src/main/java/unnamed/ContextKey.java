package unnamed;

/**
 * Fold steps over thread-context elements: kind 6 counts them, kind 7 finds the first, kind 8
 * adds each to a ThreadState.
 */
public final class ContextKey implements BinaryFunction {
    public final int kind;

    public ContextKey(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, Object element) {
        switch (this.kind) {
            case 6:
                // Always a boxed Integer, so updateThreadContext's identity test with 0 holds.
                return element instanceof ContextElement ? Integer.valueOf((Integer) acc + 1) : acc;
            case 7:
                if (acc != null) {
                    return acc;
                }
                return element instanceof ContextElement ? element : null;
            default:
                if (element instanceof ContextElement) {
                    ((ThreadState) acc).append((ContextElement) element);
                }
                return acc;
        }
    }
}
