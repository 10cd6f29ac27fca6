/*
 * Untyped one-argument callback that returns a result; MigrationsProducer builds on it.
 */
package unnamed;

/**
 * One-argument function.
 */
public interface ElementHandler {

    Object invoke(Object value);
}
