package unnamed;

import java.util.List;

/**
 * A node's name, then its parent's name if it has one, with the owner's path options.
 */
public final class NamePath {
    public final List<String> names;
    public final PathOptions options;

    public NamePath(final List<String> names, final PathOptions options) {
        this.names = names;
        this.options = options;
    }
}
