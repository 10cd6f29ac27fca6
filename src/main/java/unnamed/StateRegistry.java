package unnamed;

/**
 * Where saved state is registered.
 */
public interface StateRegistry {
}
