package unnamed;

/**
 * A key with its value, for MapHelpers.mapOf.
 */
public final class KeyedValue {
    public final Object key;
    public final Object value;

    public KeyedValue(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
