package unnamed;

/**
 * The combination of no dependencies.
 */
public final class EmptyDependency implements Dependency {
}
