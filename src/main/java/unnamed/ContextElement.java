package unnamed;

/**
 * A context element that belongs to the thread running the coroutine.
 */
public interface ContextElement extends ContextElementHolder {
}
