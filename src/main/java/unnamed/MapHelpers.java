package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map building.
 */
public final class MapHelpers {

    // Keeps the given order; a later duplicate key overwrites an earlier one.
    public static Map<Object, Object> mapOf(KeyedValue[] entries) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (KeyedValue entry : entries) {
            map.put(entry.key, entry.value);
        }
        return map;
    }
}
