package unnamed;

import java.util.List;

/**
 * Combination list building.
 */
public final class ListHelpers {

    // Adds the finished combination and starts the next one.
    public static SurfaceCombination addAndCreate(List<SurfaceCombination> list, SurfaceCombination done) {
        list.add(done);
        return new SurfaceCombination();
    }
}
