package unnamed;

/**
 * A labelled node; owner is a PathOwner.
 */
public final class PathNode {
    public final PathLabel label;
    public final Object owner;

    public PathNode(final PathLabel label, final Object owner) {
        this.label = label;
        this.owner = owner;
    }
}
