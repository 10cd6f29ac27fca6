package unnamed;

/**
 * Two-argument function; also the step of ExecutionContext.fold.
 */
public interface BinaryFunction {

    Object invoke(Object first, Object second);
}
