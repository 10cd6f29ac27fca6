package unnamed;

/**
 * Produces a value on request; LazyValue calls it once.
 */
public interface ValueSupplier {

    Object get();
}
