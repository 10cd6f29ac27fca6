/*
 * Event value wrapping one SurfaceOutput, with equality based on the identity of that output.
 */
package unnamed;

public final class SurfaceEvent {
  public final SurfaceOutput surfaceOutput;

  public SurfaceEvent(SurfaceOutput surfaceOutput) {
    this.surfaceOutput = surfaceOutput;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other instanceof SurfaceEvent) {
      final SurfaceEvent surfaceEvent = (SurfaceEvent) other;
      // Uses identity, not equals, so two events match only when they hold the very same output
      // object.
      return this.surfaceOutput == surfaceEvent.surfaceOutput;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Throws NullPointerException when the output is null, while equals and toString accept a null
    // output.
    return this.surfaceOutput.hashCode() ^ 0xd5009d89;
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder();
    // Event code 0 is fixed in the text and is not a stored field.
    sb.append("Event{eventCode=0, surfaceOutput=");
    sb.append(this.surfaceOutput);
    sb.append("}");
    return sb.toString();
  }
}
