package unnamed;

import java.util.Map;

/**
 * Container to video MIME type to audio MIME types.
 */
public final class ProfileTable {
    public final Map<Integer, Map<String, ?>> table;

    public ProfileTable(Map<Integer, Map<String, ?>> table) {
        this.table = table;
    }
}
