package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Streams that a camera can run together, in the order added.
 */
public final class SurfaceCombination {
    public final List<SurfaceConfigs> configs = new ArrayList<>();

    public boolean addConfig(SurfaceConfigs config) {
        return this.configs.add(config);
    }
}
