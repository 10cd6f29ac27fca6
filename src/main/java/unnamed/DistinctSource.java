/*
 * Forwards an upstream flow's values minus consecutive repeats; each collect builds a fresh inner
 * collector, so the remembered value is never shared between collections.
 */
package unnamed;

/**
 * Passes on the upstream values, dropping each one equal to the value before it.
 */
public final class DistinctSource implements FlowSource {
    public final FlowSource upstream;

    public DistinctSource(FlowSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public void collect(final ValueCollector collector) {
        this.upstream.collect(new ValueCollector() {
            private boolean started;
            private Object previous;

            @Override
            public void emit(Object value) {
                // started lets a leading null through even though previous also starts as null:
                // upstream a, a, null, null, b emits a, null, b.
                if (!this.started || !ObjectUtils.areEqual(this.previous, value)) {
                    this.started = true;
                    this.previous = value;
                    collector.emit(value);
                }
            }
        });
    }
}
