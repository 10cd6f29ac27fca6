package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * List sorting.
 */
public final class Lists {

    // A new list, stably sorted; the source is left alone.
    public static <T> List<T> sortedWith(Iterable<? extends T> source, Comparator<? super T> comparator) {
        List<T> sorted = new ArrayList<>();
        for (T element : source) {
            sorted.add(element);
        }
        sorted.sort(comparator);
        return sorted;
    }
}
