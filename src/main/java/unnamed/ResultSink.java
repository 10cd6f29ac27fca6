package unnamed;

/**
 * One-shot outcome receiver: a success value or a failure.
 */
public interface ResultSink {

    void setResult(Object result);

    void setException(Exception error);
}
