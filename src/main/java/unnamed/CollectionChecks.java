package unnamed;

import java.util.NoSuchElementException;

/**
 * Throws for a collection that has no element to give; never returns normally.
 */
public final class CollectionChecks {

    public static void listIsEmpty() {
        throw new NoSuchElementException("List is empty.");
    }
}
