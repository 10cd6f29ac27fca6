package unnamed;

/**
 * Owns path nodes and their path options.
 */
public final class PathOwner {
    public final PathOptions options;

    public PathOwner(final PathOptions options) {
        this.options = options;
    }
}
