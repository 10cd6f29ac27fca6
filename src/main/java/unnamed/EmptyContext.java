/*
 * Neutral element of context combination: folding returns the seed untouched, adding another
 * context yields that context, lookups find nothing and removing a key changes nothing.
 */
package unnamed;

/**
 * The context with no elements.
 */
public final class EmptyContext implements ExecutionContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        return initial;
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        return context;
    }

    @Override
    public ContextElementHolder get(ContextKeyBase key) {
        return null;
    }

    @Override
    public ExecutionContext minusKey(ContextKeyBase key) {
        return this;
    }
}
