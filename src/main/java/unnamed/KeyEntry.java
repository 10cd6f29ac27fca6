package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Entries looked up by an int key (AppUtils.findByKey). The code names no constants, so there are none.
 */
public enum KeyEntry {
    ;

    public static final List<KeyEntry> entries = Collections.unmodifiableList(Arrays.asList(values()));

    public final int key;

    KeyEntry(final int key) {
        this.key = key;
    }
}
