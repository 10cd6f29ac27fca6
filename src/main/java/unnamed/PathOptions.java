package unnamed;

/**
 * Options a PathOwner hands on to the paths of its nodes; it has none of its own.
 */
public final class PathOptions {
}
