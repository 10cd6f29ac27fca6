package unnamed;

import java.util.ArrayDeque;

/**
 * First-in first-out queue of tasks waiting for a thread's loop.
 */
public final class LocalQueue extends ArrayDeque<Runnable> {
}
