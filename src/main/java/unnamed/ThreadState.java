package unnamed;

/**
 * The thread-context elements of a context, collected by a fold.
 */
public final class ThreadState {
    public final ContextElement[] elements;
    private int count;

    // The context is the one being folded; the state keeps only its elements.
    public ThreadState(int n, ExecutionContext context) {
        this.elements = new ContextElement[n];
    }

    public void append(ContextElement element) {
        this.elements[this.count++] = element;
    }
}
