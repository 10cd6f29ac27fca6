package unnamed;

/**
 * Channel sizes used when a caller asks for the default buffer.
 */
public final class ChannelDefaults {
    public static final int DEFAULT_CAPACITY = 64;
}
