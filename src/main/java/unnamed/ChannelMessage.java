package unnamed;

/**
 * One queued topic operation: "S" subscribes to the topic name, "U" unsubscribes.
 */
public final class ChannelMessage {
    public final String operation;
    public final String name;

    public ChannelMessage(String operation, String name) {
        this.operation = operation;
        this.name = name;
    }
}
