package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A player's event stream to Dart. Each event goes to the attached listener as its data map plus
 * "event" (the name); with no listener attached it is dropped.
 */
public class PlayerEventChannel {
    public volatile ValueConsumer listener;

    public void emit(String event, Map<String, Object> data) {
        ValueConsumer listener = this.listener;
        if (listener != null) {
            Map<String, Object> message = new HashMap<>(data);
            message.put("event", event);
            listener.accept(message);
        }
    }
}
