/*
 * Lets a single element act as a whole context. Lookup, removal and addition by key go through
 * FontLoaderUtils, while fold applies the operation once to this element.
 */
package unnamed;

/**
 * A context of one element, found under its key.
 */
public interface ContextElementHolder extends ExecutionContext {

    ContextKeyBase getKey();

    @Override
    default ContextElementHolder get(ContextKeyBase key) {
        return FontLoaderUtils.getElement(this, key);
    }

    @Override
    default ExecutionContext minusKey(ContextKeyBase key) {
        return FontLoaderUtils.minusKey(this, key);
    }

    @Override
    default ExecutionContext plus(ExecutionContext context) {
        return FontLoaderUtils.addContext(this, context);
    }

    /**
     * A lone element folds in a single step: operation(initial, this).
     */
    @Override
    default Object fold(Object initial, BinaryFunction operation) {
        return operation.invoke(initial, this);
    }
}
