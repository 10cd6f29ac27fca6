package unnamed;

/**
 * Adds a config to a combination.
 */
public final class CombinationBuilder {

    // The config already carries format, size and use, so the last three arguments are not read.
    public static void appendConfig(SurfaceCombination combination, SurfaceConfigs config, SurfaceFormat format, SurfaceSize size, StreamSpec spec) {
        combination.addConfig(config);
    }
}
