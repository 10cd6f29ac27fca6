package unnamed;

import java.nio.ByteBuffer;

/**
 * Stand-in for the Flutter engine's MessageCodec: turns a message into bytes and back.
 */
public interface PigeonCodec {

    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
