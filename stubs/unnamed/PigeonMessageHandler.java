package unnamed;

/**
 * Stand-in for the Flutter engine's BasicMessageChannel.MessageHandler: receives decoded messages
 * and answers each through the reply.
 */
public interface PigeonMessageHandler {

    void onMessage(Object message, PigeonReply reply);
}
