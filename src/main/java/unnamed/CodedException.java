/*
 * Unchecked exception carrying a short tag and an arbitrary detail object beside its message.
 */
package unnamed;

public final class CodedException extends RuntimeException {
  public final String tag;
  public final Object detail;

  public CodedException(String tag, String message, Object detail) {
    super(message);
    this.tag = tag;
    this.detail = detail;
  }
}
