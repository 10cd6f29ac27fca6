/*
 * Keeps a context as a left-leaning chain, where each node holds the earlier context plus one
 * newer element. fold visits elements oldest first, and get searches newest first. minusKey reuses
 * untouched parts of the chain instead of copying them.
 */
package unnamed;

/**
 * A context of several elements: the left part plus one element.
 */
public final class CombinedContext implements ExecutionContext {
    public final ExecutionContext left;
    public final ContextElementHolder element;

    public CombinedContext(ExecutionContext left, ContextElementHolder element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        if (context == EmptyContext.INSTANCE) {
            return this;
        }
        // Folds the other context's elements onto this one, oldest first; each replaces any
        // element with the same key.
        return (ExecutionContext) context.fold(this, new ContextFoldOperation(1));
    }

    @Override
    public ContextElementHolder get(ContextKeyBase key) {
        final ContextElementHolder found = this.element.get(key);
        return found != null ? found : this.left.get(key);
    }

    @Override
    public ExecutionContext minusKey(ContextKeyBase key) {
        // This node's own element has the key, so dropping it leaves exactly the left part.
        if (this.element.get(key) != null) {
            return this.left;
        }
        final ExecutionContext newLeft = this.left.minusKey(key);
        if (newLeft == this.left) {
            return this;
        }
        // When the left part empties, the bare element is returned instead of a node with an empty
        // left.
        if (newLeft == EmptyContext.INSTANCE) {
            return this.element;
        }
        return new CombinedContext(newLeft, this.element);
    }
}
