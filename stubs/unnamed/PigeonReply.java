package unnamed;

/**
 * Stand-in for the Flutter engine's BasicMessageChannel.Reply: takes the answer to one message.
 */
public interface PigeonReply {

    void reply(Object reply);
}
