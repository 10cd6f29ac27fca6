package unnamed;

/**
 * The use of a camera stream.
 */
public enum StreamSpec {
    DEFAULT
}
