package unnamed;

/**
 * A mutable box for one value.
 */
public final class ObjectHolder {
    public Object value;
}
