package unnamed;

/**
 * A flow buffered through a channel of the given capacity and policy; collection runs in the
 * caller, so values pass to the collector in order and the buffer never fills.
 */
public final class ChannelFlowWrapper implements FusibleSource {
    public final int capacity;
    public final OverflowPolicy policy;
    public final ExecutionContext context;
    public final FlowSource upstream;

    public ChannelFlowWrapper(int capacity, OverflowPolicy policy, ExecutionContext context, FlowSource upstream) {
        this.capacity = capacity;
        this.policy = policy;
        this.context = context;
        this.upstream = upstream;
    }

    @Override
    public void collect(ValueCollector collector) {
        this.upstream.collect(collector);
    }

    // A dropping policy replaces this one; under SUSPEND the sizes add, BUFFERED (-2) giving way
    // to the other and an overflowing sum becoming unlimited.
    @Override
    public FlowSource fuse(ExecutionContext context, int capacity, OverflowPolicy policy) {
        int size = capacity;
        OverflowPolicy overflow = policy;
        if (policy == OverflowPolicy.SUSPEND) {
            overflow = this.policy;
            if (capacity == -2) {
                size = this.capacity;
            } else if (this.capacity != -2) {
                size = this.capacity + capacity;
                if (size < 0) {
                    size = Integer.MAX_VALUE;
                }
            }
        }
        return new ChannelFlowWrapper(size, overflow, context.plus(this.context), this.upstream);
    }
}
