/*
 * Thread-safe map from StateKey to value: both methods lock the instance, and set returns the
 * replaced value or null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A mutable set of keyed values.
 */
public final class MutableState {
    private final Map<StateKey, Object> values = new HashMap<>();

    public synchronized Object set(StateKey key, Object value) {
        return this.values.put(key, value);
    }

    public synchronized Object get(StateKey key) {
        return this.values.get(key);
    }
}
