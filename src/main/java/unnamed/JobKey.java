package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Key of the TaskHandle in a Kotlin coroutine context.
 */
public final class JobKey implements CoroutineContext.Key<TaskHandle> {
    public static final JobKey INSTANCE = new JobKey();

    private JobKey() {
    }
}
