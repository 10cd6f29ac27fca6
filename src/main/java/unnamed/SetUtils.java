/*
 * Builds a HashSet from varargs. Duplicate items collapse, so of("a", "a") has one element.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Set construction helpers.
 */
public final class SetUtils {

    @SafeVarargs
    public static <T> Set<T> of(T... items) {
        return new HashSet<>(Arrays.asList(items));
    }
}
