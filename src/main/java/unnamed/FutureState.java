/*
 * Runnable base holding one volatile result, initially AppUtils.UNDEFINED and atomically swappable
 * through stateUpdater; a CompletionFailure state yields its cause, and any other state is the
 * value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A task that carries a result state: a value, or a CompletionFailure.
 */
public abstract class FutureState implements Runnable {
    /**
     * The updater finds its field by the name result, so renaming that field breaks class
     * initialization.
     */
    public static final AtomicReferenceFieldUpdater<FutureState, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(FutureState.class, Object.class, "result");
    public volatile Object result = AppUtils.UNDEFINED;

    public Throwable getExceptionalResult(Object state) {
        return state instanceof CompletionFailure ? ((CompletionFailure) state).cause : null;
    }

    public Object getSuccessfulResult(Object state) {
        return state;
    }
}
