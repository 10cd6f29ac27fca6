package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Flutter engine's MethodChannel. A call travels as [method, arguments]; its reply
 * is [result] on success, [code, message, details] on error, and no bytes when not implemented.
 */
public final class MethodInvoker {
    public final PluginMessenger messenger;
    public final String name;
    public final PigeonCodec codec = new DefaultCodecProvider(0);

    public MethodInvoker(PluginMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    // A null handler clears the channel. A handler that throws is answered with an error reply.
    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            this.messenger.setMessageHandler(this.name, null);
            return;
        }
        this.messenger.setMessageHandler(this.name, (message, reply) -> {
            List<?> call = (List<?>) this.codec.decodeMessage(message);
            MethodResult result = new MethodResult() {
                @Override
                public void success(Object value) {
                    reply.reply(MethodInvoker.this.codec.encodeMessage(Collections.singletonList(value)));
                }

                @Override
                public void error(String code, String errorMessage, Object details) {
                    reply.reply(MethodInvoker.this.codec.encodeMessage(Arrays.asList(code, errorMessage, details)));
                }

                @Override
                public void notImplemented() {
                    reply.reply(null);
                }
            };
            try {
                handler.onMethodCall(new ChannelCall((String) call.get(0), call.get(1)), result);
            } catch (RuntimeException e) {
                result.error("error", e.getMessage(), Log.getStackTraceString(e));
            }
        });
    }

    // Sends a call to the other side; a null callback ignores the reply.
    public void invokeMethod(String method, Object arguments, MethodResult callback) {
        this.messenger.send(this.name, this.codec.encodeMessage(Arrays.asList(method, arguments)), callback == null ? null : reply -> {
            if (reply == null) {
                callback.notImplemented();
                return;
            }
            List<?> answer = (List<?>) this.codec.decodeMessage(reply);
            if (answer.size() == 1) {
                callback.success(answer.get(0));
            } else {
                callback.error((String) answer.get(0), (String) answer.get(1), answer.get(2));
            }
        });
    }
}
