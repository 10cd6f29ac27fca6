/*
 * Delivers a result to a continuation through a dispatcher. resumeWith stores the result, then
 * either hands this object to the dispatcher or runs it at once. run takes the stored result and
 * resumes the continuation inside the continuation's thread context. A failed result is held as a
 * CompletionFailure in between, and anything run throws goes to the thread's uncaught-exception
 * handler.
 */
package unnamed;

/**
 * Resumes a continuation through its dispatcher. resumeState 1 is cancellable (the job is checked
 * before resuming), 0 is atomic.
 */
public class DispatchedResumable extends FutureState implements Resumable {
    public final Dispatcher dispatcher;
    public final CoroutineHolder continuation;
    public final Object countOrElement;
    public int resumeState;

    public DispatchedResumable(Dispatcher dispatcher, CoroutineHolder continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        // Computed once from the continuation's context, then passed to updateThreadContext on
        // every run.
        this.countOrElement = AppUtils.getSuspendResult(continuation.getContext());
    }

    @Override
    public void resumeWith(Object resultValue) {
        final Throwable failure = ResultUtils.exceptionOrNull(resultValue);
        this.result = failure == null ? resultValue : new CompletionFailure(failure, false);
        // resumeWith always sets atomic mode, so on this path run skips the job check.
        this.resumeState = 0;
        final ExecutionContext context = this.continuation.getContext();
        if (this.dispatcher.isDispatchNeeded(context)) {
            this.dispatcher.dispatch(context, this);
        }
        else {
            run();
        }
    }

    public void handleFatalException(Throwable t) {
        ContextUtils.handleException(this.continuation.getContext(), t);
    }

    @Override
    public void run() {
        final Object state = this.result;
        // The slot is cleared before resuming, so a later run sees UNDEFINED instead of the old
        // result.
        this.result = AppUtils.UNDEFINED;
        final ExecutionContext context = this.continuation.getContext();
        try {
            final Object oldValue = AppUtils.updateThreadContext(context, this.countOrElement);
            try {
                final WorkHandle job = this.resumeState == 1 ? (WorkHandle) context.get(WorkHandleKey.KEY) : null;
                if (job != null && !job.isActive()) {
                    this.continuation.resumeWith(new CompletionError(((WorkHandleImpl) job).getCancellationException()));
                }
                else {
                    this.continuation.resumeWith(AppUtils.unwrapResult(state));
                }
            }
            finally {
                // Restores the previous thread context even when resuming the continuation throws.
                AppUtils.cleanupState(context, oldValue);
            }
        }
        catch (Throwable t) {
            handleFatalException(t);
        }
    }
}
