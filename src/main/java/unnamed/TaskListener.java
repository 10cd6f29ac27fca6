package unnamed;

/**
 * Turns a resolved value into a new task.
 */
public interface TaskListener {

    CompletedTask sendMessage(Object value);
}
