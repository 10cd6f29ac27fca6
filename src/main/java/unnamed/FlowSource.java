package unnamed;

/**
 * A cold flow: collect emits every value to the collector in order and returns when done.
 */
public interface FlowSource {

    void collect(ValueCollector collector);
}
