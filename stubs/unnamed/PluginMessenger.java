package unnamed;

import java.nio.ByteBuffer;

/**
 * Stand-in for the Flutter engine's BinaryMessenger: named channels carrying encoded messages.
 */
public interface PluginMessenger {

    // A null handler clears the channel.
    void setMessageHandler(String channel, BinaryHandler handler);

    // The reply may be null when no answer is wanted.
    void send(String channel, ByteBuffer message, BinaryReply reply);
}
