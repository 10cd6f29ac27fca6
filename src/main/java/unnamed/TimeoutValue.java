package unnamed;

/**
 * A timeout in nanoseconds.
 */
public final class TimeoutValue {
    public final long nanos;

    public TimeoutValue(final long nanos) {
        this.nanos = nanos;
    }
}
