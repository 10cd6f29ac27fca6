package unnamed;

import java.util.ArrayList;

/**
 * A growable list whose positioned iterator is a GrowableListIterator.
 */
public class GrowableList extends ArrayList<Object> {

    public GrowableList(int initialCapacity) {
        super(initialCapacity);
    }

    public final int count() {
        return size();
    }

    @Override
    public GrowableListIterator listIterator(int index) {
        return new GrowableListIterator(super.listIterator(index));
    }
}
