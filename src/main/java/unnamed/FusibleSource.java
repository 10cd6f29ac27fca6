package unnamed;

/**
 * A flow that takes a further context, buffer size and overflow policy into itself.
 */
public interface FusibleSource extends FlowSource {

    FlowSource fuse(ExecutionContext context, int capacity, OverflowPolicy policy);
}
