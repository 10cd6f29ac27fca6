package unnamed;

import java.nio.ByteBuffer;

/**
 * Stand-in for the Flutter engine's BinaryMessenger.BinaryReply: takes the encoded answer to one
 * message; null means no answer (no handler, or not implemented).
 */
public interface BinaryReply {

    void reply(ByteBuffer reply);
}
