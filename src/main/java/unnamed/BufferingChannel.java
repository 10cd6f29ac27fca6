package unnamed;

/**
 * A channel's settings: buffer capacity and the handler for elements that are never delivered.
 */
public class BufferingChannel {
    public final int capacity;
    public final ElementHandler onUndeliveredElement;

    public BufferingChannel(int capacity, ElementHandler onUndeliveredElement) {
        this.capacity = capacity;
        this.onUndeliveredElement = onUndeliveredElement;
    }
}
