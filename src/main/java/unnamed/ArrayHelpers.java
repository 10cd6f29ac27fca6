/*
 * Wraps an array as a fixed-size List that reads and writes through to the array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Array views.
 */
public final class ArrayHelpers {

    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
