package unnamed;

/**
 * Names one value in a MutableState; keys compare by identity.
 */
public final class StateKey {
    public final String name;

    public StateKey(String name) {
        this.name = name;
    }
}
