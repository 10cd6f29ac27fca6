package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The hashed store of an IntSet; once sealed it refuses new ids.
 */
public final class IntHashTable {
    final Set<Integer> ids;
    public int count;
    private boolean sealed;

    public IntHashTable(int capacityHint) {
        this.ids = new HashSet<>(capacityHint);
    }

    public final boolean add(int id) {
        if (this.sealed) {
            throw new UnsupportedOperationException();
        }
        boolean added = this.ids.add(id);
        this.count = this.ids.size();
        return added;
    }

    public final void seal() {
        this.sealed = true;
    }
}
