package unnamed;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Flutter engine and its Dart side: keeps one handler per channel name and
 * delivers each message sent to that name straight to it, on the caller's thread. A message to a
 * channel without a handler is answered with null.
 */
public final class InProcessMessenger implements PluginMessenger {
    private final ConcurrentHashMap<String, BinaryHandler> handlers = new ConcurrentHashMap<>();

    @Override
    public void setMessageHandler(String channel, BinaryHandler handler) {
        if (handler == null) {
            this.handlers.remove(channel);
        } else {
            this.handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryReply answer = reply != null ? reply : bytes -> { };
        BinaryHandler handler = this.handlers.get(channel);
        if (handler == null) {
            answer.reply(null);
        } else {
            handler.onMessage(message, answer);
        }
    }
}
