package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Small list builders.
 */
public final class CollectionHelpers {

    public static <T> List<T> listOfOne(T element) {
        return Collections.singletonList(element);
    }

    // A copy in the same order; nothing is sorted.
    public static GrowableList copyOf(GrowableList list) {
        GrowableList copy = new GrowableList(list.size());
        copy.addAll(list);
        return copy;
    }
}
