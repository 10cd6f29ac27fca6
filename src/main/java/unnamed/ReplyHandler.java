/*
 * Answers the instance-manager channels on the shared ReplyCallback and sends exactly one reply
 * per message. Any kind other than 0 takes the default branch and clears, not only kind 1.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Handles the instance-manager channels: kind 0 removes the strong reference of [id], kind 1
 * clears everything. Replies [null], or the wrapped error.
 */
public final class ReplyHandler implements PigeonMessageHandler {
    public final ReplyCallback instanceManager;
    public final int kind;

    public ReplyHandler(ReplyCallback instanceManager, int kind) {
        this.instanceManager = instanceManager;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, PigeonReply reply) {
        List<Object> wrapped;
        try {
            switch (this.kind) {
                case 0:
                    // The message must be a list whose first element is a Number. A malformed
                    // message throws ClassCastException or IndexOutOfBoundsException, and that
                    // exception becomes the error reply below.
                    this.instanceManager.remove(((Number) ((List<?>) message).get(0)).longValue());
                    break;
                default:
                    this.instanceManager.clear();
                    break;
            }
            // Success is a one-element list holding null.
            wrapped = Collections.singletonList(null);
        } catch (Exception e) {
            wrapped = PigeonRegistrar.wrapError(e);
        }
        reply.reply(wrapped);
    }
}
