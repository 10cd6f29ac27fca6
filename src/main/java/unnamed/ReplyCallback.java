package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The instance manager: the objects shared with Dart, each under its id. Dart picks the ids of the
 * objects it creates; objects first passed from this side get ids from 65536 up.
 */
public class ReplyCallback {
    private final HashMap<Long, Object> instances = new HashMap<>();
    private long nextId = 65536;

    public synchronized void addDartCreatedInstance(Object instance, long id) {
        this.instances.put(id, instance);
    }

    public synchronized Object getInstance(long id) {
        return this.instances.get(id);
    }

    // Drops the strong reference and returns the object, or null for an unknown id.
    public synchronized Object remove(long id) {
        return this.instances.remove(id);
    }

    public synchronized void clear() {
        this.instances.clear();
    }

    // The id an object is held under; an object not yet held is added under a new id.
    public synchronized long identifierOf(Object instance) {
        for (Map.Entry<Long, Object> entry : this.instances.entrySet()) {
            if (entry.getValue() == instance) {
                return entry.getKey();
            }
        }
        long id = this.nextId++;
        this.instances.put(id, instance);
        return id;
    }
}
