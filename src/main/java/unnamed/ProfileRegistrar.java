package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers video MIME types with their audio MIME types for one container (0 MPEG-4, 1 WebM).
 */
public final class ProfileRegistrar {
    public final int container;
    public final Map innerMap;

    public ProfileRegistrar(int container, Map innerMap) {
        this.container = container;
        this.innerMap = innerMap;
    }

    // Null video types are skipped.
    public final void register(List<?> videoMimes, List<?> audioMimes) {
        for (Object video : videoMimes) {
            if (video != null) {
                ((Set<Object>) this.innerMap.computeIfAbsent(video, key -> new LinkedHashSet<>())).addAll(audioMimes);
            }
        }
    }
}
