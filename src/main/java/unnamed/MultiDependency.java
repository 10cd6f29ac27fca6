package unnamed;

import java.util.List;

/**
 * Two or more dependencies combined, kept in order.
 */
public final class MultiDependency implements Dependency {
    public final List<Dependency> parts;

    public MultiDependency(final List<Dependency> parts) {
        this.parts = parts;
    }
}
