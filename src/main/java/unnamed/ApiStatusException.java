/*
 * Failure type carrying a Play services Status, passed unchanged to its parent.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class ApiStatusException extends StatusFailure {
   public ApiStatusException(Status status) {
      super(status);
   }
}
