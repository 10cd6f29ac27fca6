package unnamed;

/**
 * Indexed points that a PointMapper reads.
 */
public interface PointSource {
}
