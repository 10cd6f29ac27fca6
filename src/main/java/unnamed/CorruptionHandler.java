package unnamed;

/**
 * Handles a data store whose file cannot be read.
 */
public interface CorruptionHandler {
}
