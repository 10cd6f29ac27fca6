package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * The job element of a Kotlin coroutine context, keyed by JobKey.INSTANCE.
 */
public interface TaskHandle extends CoroutineContext.Element {

    Throwable cancellationCause();
}
