package unnamed;

/**
 * The stabilization that resolveStabilizationMode settles on.
 */
public enum StabilizationMode {
    UNSPECIFIED,
    OFF,
    ON,
    PREVIEW
}
