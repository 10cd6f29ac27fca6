package unnamed;

/**
 * Receives the values of a flow; throwing from emit stops the collection.
 */
public interface ValueCollector {

    void emit(Object value);
}
