package unnamed;

import java.nio.ByteBuffer;

/**
 * Stand-in for the Flutter engine's BinaryMessenger.BinaryMessageHandler: receives the encoded
 * messages of one channel and answers each through the reply.
 */
public interface BinaryHandler {

    void onMessage(ByteBuffer message, BinaryReply reply);
}
