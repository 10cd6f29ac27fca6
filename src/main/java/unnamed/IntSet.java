/*
 * Set of int ids whose membership lives in an IntHashTable; add goes through the table, which
 * refreshes count, size reads that count, and iteration is read-only.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/**
 * A set of int ids kept in an IntHashTable.
 */
public final class IntSet extends AbstractSet<Integer> {
    public static final IntSet EMPTY = new IntSet(0);

    static {
        // EMPTY is sealed when the class loads, so any add to it throws
        // UnsupportedOperationException.
        EMPTY.backing.seal();
    }

    public final IntHashTable backing;

    public IntSet(int capacityHint) {
        this.backing = new IntHashTable(capacityHint);
    }

    @Override
    public boolean add(Integer id) {
        return this.backing.add(id);
    }

    @Override
    public boolean contains(Object o) {
        return this.backing.ids.contains(o);
    }

    @Override
    public Iterator<Integer> iterator() {
        return Collections.unmodifiableSet(this.backing.ids).iterator();
    }

    @Override
    public int size() {
        return this.backing.count;
    }
}
