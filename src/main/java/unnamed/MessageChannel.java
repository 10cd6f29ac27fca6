package unnamed;

/**
 * A queue of topic operations. enqueue returns a task that finishes once the operation has been
 * carried out; startSync works through the queue unless it is already doing so.
 */
public interface MessageChannel {

    CompletedTask enqueue(ChannelMessage message);

    void startSync();
}
