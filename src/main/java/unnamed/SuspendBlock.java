package unnamed;

/**
 * Base of a suspend lambda: create binds a new instance to a completion and an argument.
 */
public abstract class SuspendBlock extends CoroutineHolder {
    public final int arity;

    public SuspendBlock(int arity, Resumable completion) {
        super(completion);
        this.arity = arity;
    }

    public Resumable create(Resumable completion, Object value) {
        throw new UnsupportedOperationException("create(Object, Resumable) has not been overridden");
    }
}
