package unnamed;

/**
 * Owner of a store of state.
 */
public interface StoreOwner {
}
