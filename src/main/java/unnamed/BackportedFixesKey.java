package unnamed;

/**
 * Resolves the backported-fix alias ids from the system property; they are read once, on first use.
 */
public final class BackportedFixesKey {
    public final LazyValue aliases = new LazyValue(new MediaCapabilities(this));
}
