package unnamed;

/**
 * Hands each value downstream and records in fromDownstream a failure the downstream raised.
 */
public final class CatchingCollector implements ValueCollector {
    public final ValueCollector downstream;
    public final ObjectHolder fromDownstream;

    public CatchingCollector(ValueCollector downstream, ObjectHolder fromDownstream) {
        this.downstream = downstream;
        this.fromDownstream = fromDownstream;
    }

    @Override
    public void emit(Object value) {
        try {
            this.downstream.emit(value);
        } catch (Throwable t) {
            this.fromDownstream.value = t;
            throw t;
        }
    }
}
