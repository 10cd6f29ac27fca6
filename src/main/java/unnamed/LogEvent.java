/*
 * Immutable value for one logged event, holding wall-clock and uptime timestamps, an optional
 * event code, a source extension as bytes or JSON text, a timezone offset and network details.
 * Equality, hashing and the text form all cover the same seven fields. The byte array is compared,
 * hashed and printed by content rather than by reference.
 */
package unnamed;

import java.util.Arrays;

public final class LogEvent extends LogEventBase {
  public final long eventTimeMs;
  public final Integer eventCode;
  public final long eventUptimeMs;
  /**
   * Read by content through Arrays in equals, hashCode and toString, so two distinct arrays with
   * the same bytes count as equal.
   */
  public final byte[] sourceExtension;
  public final String sourceExtensionJsonProto3;
  public final long timezoneOffsetSeconds;
  public final NetworkConnectionInfo networkConnectionInfo;

  public LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension,
      String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo) {
    this.eventTimeMs = eventTimeMs;
    this.eventCode = eventCode;
    this.eventUptimeMs = eventUptimeMs;
    this.sourceExtension = sourceExtension;
    this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
    this.timezoneOffsetSeconds = timezoneOffsetSeconds;
    this.networkConnectionInfo = networkConnectionInfo;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other instanceof LogEventBase) {
      LogEvent that = (LogEvent) other;
      // The nullable fields eventCode, sourceExtensionJsonProto3 and networkConnectionInfo match
      // when both sides are null.
      if (this.eventTimeMs == that.eventTimeMs
          && ((this.eventCode == null) ? (that.eventCode == null) : this.eventCode.equals(that.eventCode))
          && this.eventUptimeMs == that.eventUptimeMs) {
        if (Arrays.equals(this.sourceExtension, that.sourceExtension)
            && ((this.sourceExtensionJsonProto3 == null) ? (that.sourceExtensionJsonProto3 == null) : this.sourceExtensionJsonProto3.equals(that.sourceExtensionJsonProto3))
            && this.timezoneOffsetSeconds == that.timezoneOffsetSeconds) {
          if ((this.networkConnectionInfo == null) ? (that.networkConnectionInfo == null) : this.networkConnectionInfo.equals(that.networkConnectionInfo)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each step XORs a field hash into the running value and multiplies by 1000003. Long fields
    // fold their high half into the low half with x ^ x >>> 32. For example, eventTimeMs 1 gives 1
    // ^ 1000003 = 1000002 as the first term.
    int hash = (((int) (eventTimeMs ^ eventTimeMs >>> 32) ^ 1000003) * 1000003 ^ (eventCode == null ? 0 : eventCode.hashCode())) * 1000003;
    hash = ((hash ^ (int) (eventUptimeMs ^ eventUptimeMs >>> 32)) * 1000003 ^ Arrays.hashCode(this.sourceExtension)) * 1000003;
    hash = (hash ^ (sourceExtensionJsonProto3 == null ? 0 : sourceExtensionJsonProto3.hashCode())) * 1000003;
    // The last field, networkConnectionInfo, is XORed in without a final multiply.
    return (hash ^ (int) (timezoneOffsetSeconds ^ timezoneOffsetSeconds >>> 32)) * 1000003
        ^ (networkConnectionInfo != null ? networkConnectionInfo.hashCode() : 0);
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("LogEvent{eventTimeMs=");
    sb.append(this.eventTimeMs);
    sb.append(", eventCode=");
    sb.append(this.eventCode);
    sb.append(", eventUptimeMs=");
    sb.append(this.eventUptimeMs);
    sb.append(", sourceExtension=");
    // Prints each element, such as [1, 2], instead of the array's identity string.
    sb.append(Arrays.toString(this.sourceExtension));
    sb.append(", sourceExtensionJsonProto3=");
    sb.append(this.sourceExtensionJsonProto3);
    sb.append(", timezoneOffsetSeconds=");
    sb.append(this.timezoneOffsetSeconds);
    sb.append(", networkConnectionInfo=");
    sb.append(this.networkConnectionInfo);
    sb.append("}");
    return sb.toString();
  }
}
