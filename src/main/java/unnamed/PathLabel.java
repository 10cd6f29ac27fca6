package unnamed;

/**
 * The text label of a PathNode.
 */
public final class PathLabel {
    private final String value;

    public PathLabel(final String value) {
        this.value = value;
    }

    public final String text() {
        return this.value;
    }
}
