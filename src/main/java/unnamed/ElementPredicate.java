package unnamed;

/**
 * A test on one flow value.
 */
public interface ElementPredicate {

    boolean test(Object value);
}
