package unnamed;

/**
 * A flow in suspend form. collect runs until done or suspended (then it returns the suspend
 * marker); a StreamContinuation whose label has the sign bit set re-enters it at that label.
 */
public interface StreamSource {

    Object collect(StreamCollector collector, CoroutineHolder continuation);
}
