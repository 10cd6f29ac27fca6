package unnamed;

/**
 * Default-argument bridge for FusibleSource.fuse: mask bit 1 means the empty context.
 */
public final class FlowFusion {

    public static FlowSource fuse(FusibleSource flow, ExecutionContext context, int capacity, OverflowPolicy policy, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyContext.INSTANCE;
        }
        return flow.fuse(context, capacity, policy);
    }
}
