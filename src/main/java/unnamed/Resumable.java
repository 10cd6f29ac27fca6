package unnamed;

/**
 * A continuation: takes the result of a suspension, a value or a CompletionError.
 */
public interface Resumable {

    void resumeWith(Object result);
}
