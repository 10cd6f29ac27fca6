package unnamed;

/**
 * A named marker compared by identity.
 */
public final class SentinelSymbol {
    public final String name;

    // The second argument is always 1 and carries nothing.
    public SentinelSymbol(String name, int unused) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
