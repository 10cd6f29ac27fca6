/*
 * Resumption record for StreamSource.collect. On resume it saves the incoming value in receiver,
 * sets the sign bit of label, and calls collect again with a null first argument and itself.
 */
package unnamed;

public final class StreamContinuation extends CoroutineHolder {
    public Object captured;
    public StreamCollector flow;
    public Object receiver;
    public int label;
    public final StreamSource owner;

    public StreamContinuation(StreamSource source, CoroutineHolder completion) {
        super(completion);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.receiver = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
