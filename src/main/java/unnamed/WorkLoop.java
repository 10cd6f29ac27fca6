package unnamed;

/**
 * A thread's loop for unconfined resumptions. Unconfined use counts in the high 32 bits of
 * useCount.
 */
public final class WorkLoop {
    public long useCount;
    public LocalQueue unconfinedQueue;

    public void incrementUseCount(boolean unconfined) {
        this.useCount += unconfined ? 4294967296L : 1L;
    }

    public void decrementUseCount(boolean unconfined) {
        this.useCount -= unconfined ? 4294967296L : 1L;
    }

    public boolean processUnconfinedEvent() {
        final LocalQueue queue = this.unconfinedQueue;
        final Runnable task = queue == null ? null : queue.pollFirst();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}
