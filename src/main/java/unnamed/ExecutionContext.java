/*
 * Keyed context that can be folded over, combined with another, searched by key and narrowed by
 * removing a key.
 */
package unnamed;

public interface ExecutionContext {
    Object fold(Object initial, BinaryFunction operation);

    ExecutionContext plus(ExecutionContext context);

    ContextElementHolder get(ContextKeyBase key);

    ExecutionContext minusKey(ContextKeyBase key);
}
