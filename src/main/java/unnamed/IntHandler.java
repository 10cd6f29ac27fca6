/*
 * Base type for receivers that act on a single int value.
 */
package unnamed;

public abstract class IntHandler {

    public abstract void handle(int value);
}
