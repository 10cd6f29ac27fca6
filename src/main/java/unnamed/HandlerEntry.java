package unnamed;

/**
 * A registered handler: the listener that events for it go to.
 */
public final class HandlerEntry {
    public final HandlerListener listener;

    public HandlerEntry(HandlerListener listener) {
        this.listener = listener;
    }
}
