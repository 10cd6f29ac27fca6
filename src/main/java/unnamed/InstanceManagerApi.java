package unnamed;

/**
 * The instance-manager channels' codec: one DefaultCodecProvider(0), made on first use.
 */
public final class InstanceManagerApi {
    public static final LazyValue codec = new LazyValue(() -> new DefaultCodecProvider(0));
}
