package unnamed;

/**
 * Runs once a task has finished and maps it to a result.
 */
public interface TaskContinuation {

    Object handleTask(CompletedTask task);
}
