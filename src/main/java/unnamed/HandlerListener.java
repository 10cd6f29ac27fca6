package unnamed;

/**
 * Receives the events dispatched to its handler id.
 */
public interface HandlerListener {

    void deliver(HandlerEvent event);
}
