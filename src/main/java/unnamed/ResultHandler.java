package unnamed;

/**
 * Produces a result, or fails.
 */
public interface ResultHandler {

    Object fail();
}
