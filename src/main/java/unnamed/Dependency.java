package unnamed;

/**
 * One part of a none, one or combined set of dependencies (see AppUtils.combineDependencies).
 */
public interface Dependency {
}
