package unnamed;

/**
 * Marks a context key. Keys are compared by identity.
 */
public interface ContextKeyBase {
}
