/*
 * Finds a handler by its string id and delivers a code-and-flag event to its listener, doing
 * nothing when no entry exists for that id.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Objects;

public final class CallbackRegistry {

    public final Object lock = new Object();

    public final LinkedHashMap entries = new LinkedHashMap<>();

    public final void dispatch(int code, String handlerId, boolean flag) {
        Objects.requireNonNull(handlerId);
        HandlerEntry entry;
        // Only the lookup holds the lock; the listener runs after it is released.
        synchronized (this.lock) {
            entry = (HandlerEntry) this.entries.get(new HandlerId(handlerId));
        }
        if (entry == null) {
            return;
        }
        entry.listener.deliver(new HandlerEvent(code, flag));
    }
}
