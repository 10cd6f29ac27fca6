package unnamed;

/**
 * Receives the values of a StreamSource.
 */
public interface StreamCollector {
}
