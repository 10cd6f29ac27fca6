package unnamed;

/**
 * An unchecked failure of a messaging channel operation.
 */
public class ChannelException extends RuntimeException {

    public ChannelException(String message) {
        super(message);
    }
}
