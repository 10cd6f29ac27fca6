package unnamed;

/**
 * Accepts one value at a time.
 */
public interface ValueConsumer {

    void accept(Object value);
}
