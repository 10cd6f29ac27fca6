package unnamed;

/**
 * Stand-in for the Flutter engine's BasicMessageChannel: a named channel on a messenger whose
 * messages and replies pass through a codec.
 */
public final class HandlerRegistration {
    public final PluginMessenger messenger;
    public final String name;
    public final PigeonCodec codec;

    // The task queue is not used: messages are handled on the thread that delivers them.
    public HandlerRegistration(PluginMessenger messenger, String name, PigeonCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    // A null handler clears the channel.
    public void setMessageHandler(PigeonMessageHandler handler) {
        if (handler == null) {
            this.messenger.setMessageHandler(this.name, null);
            return;
        }
        this.messenger.setMessageHandler(this.name, (message, reply) ->
                handler.onMessage(this.codec.decodeMessage(message), value -> reply.reply(this.codec.encodeMessage(value))));
    }
}
