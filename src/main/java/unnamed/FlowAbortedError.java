package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Thrown by a collector that needs no more values; owner is that collector.
 */
public final class FlowAbortedError extends CancellationException {
    public final Object owner;

    public FlowAbortedError(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }
}
