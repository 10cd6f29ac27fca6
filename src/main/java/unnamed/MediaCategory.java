package unnamed;

/**
 * The categories of the codec profile map, in its order.
 */
public enum MediaCategory {
    full,
    basic,
    extended,
    minimal,
    standard,
    fallback
}
