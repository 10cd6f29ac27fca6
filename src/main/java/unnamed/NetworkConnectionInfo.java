package unnamed;

/**
 * Network details a LogEvent may carry; it holds none, so every instance equals every other.
 */
public final class NetworkConnectionInfo {
  @Override
  public final boolean equals(Object other) {
    return other instanceof NetworkConnectionInfo;
  }

  @Override
  public final int hashCode() {
    return 1000003;
  }

  @Override
  public final String toString() {
    return "NetworkConnectionInfo{}";
  }
}
