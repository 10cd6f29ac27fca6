package unnamed;

/**
 * Network details a LogEvent may carry; it holds none.
 */
public final class NetworkConnectionInfo {
}
