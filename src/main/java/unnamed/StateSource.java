package unnamed;

/**
 * A flow of a current state; it never repeats a value, so it is already distinct.
 */
public interface StateSource extends FlowSource {
}
