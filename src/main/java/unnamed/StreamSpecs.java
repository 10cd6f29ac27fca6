package unnamed;

/**
 * Stream use constants.
 */
public final class StreamSpecs {
    public static final StreamSpec DEFAULT = StreamSpec.DEFAULT;
}
