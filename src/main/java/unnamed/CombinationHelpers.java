package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The queryable stream combinations: built once in lazyTable, from combinationsFor pairs.
 */
public final class CombinationHelpers {
    public static final LazyValue lazyTable = new LazyValue(new MediaCapabilities(8));

    // [PRIV privSize, JPEG stillSize], then [PRIV privSize, JPEG_R stillSize].
    public static List<SurfaceCombination> combinationsFor(SurfaceSize privSize, SurfaceSize stillSize) {
        List<SurfaceCombination> combinations = new ArrayList<>(2);
        for (SurfaceFormat still : new SurfaceFormat[]{SurfaceFormat.JPEG, SurfaceFormat.JPEG_R}) {
            SurfaceCombination combination = new SurfaceCombination();
            combination.addConfig(SurfaceConfigs.create(SurfaceFormat.PRIV, privSize, StreamSpecs.DEFAULT));
            combination.addConfig(SurfaceConfigs.create(still, stillSize, StreamSpecs.DEFAULT));
            combinations.add(combination);
        }
        return combinations;
    }
}
