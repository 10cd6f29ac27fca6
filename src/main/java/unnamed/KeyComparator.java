/*
 * Orders KeyValuePair entries by their keys, read as Strings, in natural String order.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders KeyValuePairs; kind 0 compares their String keys.
 */
public final class KeyComparator implements Comparator<KeyValuePair> {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(KeyValuePair first, KeyValuePair second) {
        // Non-String keys throw ClassCastException and null keys throw NullPointerException; "Ab"
        // precedes "a" because uppercase code units sort first.
        return ((String) first.key).compareTo((String) second.key);
    }
}
