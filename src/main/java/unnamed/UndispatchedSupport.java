package unnamed;

/**
 * Finds the undispatched coroutine of a completion chain.
 */
public final class UndispatchedSupport {

    // No undispatched coroutine type exists here, so no chain holds one.
    public static UndispatchedMarker updateUndispatchedCompletion(CoroutineHolder continuation, ExecutionContext context, Object oldValue) {
        return null;
    }
}
