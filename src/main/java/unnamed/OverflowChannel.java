package unnamed;

/**
 * A buffering channel whose full buffer follows a non-suspending overflow policy.
 */
public final class OverflowChannel extends BufferingChannel {
    public final OverflowPolicy policy;

    public OverflowChannel(int capacity, OverflowPolicy policy, ElementHandler onUndeliveredElement) {
        super(capacity, onUndeliveredElement);
        this.policy = policy;
    }
}
