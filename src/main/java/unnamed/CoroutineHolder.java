package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Base of a compiled suspend body: runs invokeSuspend and hands each finished result up the
 * completion chain.
 */
public abstract class CoroutineHolder implements Resumable {
    public final Resumable completion;

    public CoroutineHolder(Resumable completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public ExecutionContext getContext() {
        if (this.completion instanceof CoroutineHolder) {
            return ((CoroutineHolder) this.completion).getContext();
        }
        return EmptyContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        CoroutineHolder current = this;
        Object value = result;
        while (true) {
            Object out;
            try {
                out = current.invokeSuspend(value);
            } catch (Throwable t) {
                out = new CompletionError(t);
            }
            if (out == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
            // Loops instead of recursing, so a long chain does not grow the stack.
            if (!(current.completion instanceof CoroutineHolder)) {
                if (current.completion != null) {
                    current.completion.resumeWith(out);
                }
                return;
            }
            current = (CoroutineHolder) current.completion;
            value = out;
        }
    }
}
