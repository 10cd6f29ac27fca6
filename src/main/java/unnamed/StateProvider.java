package unnamed;

/**
 * Something whose state can be saved.
 */
public interface StateProvider {
}
