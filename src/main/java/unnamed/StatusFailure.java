package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * A failed Status; the message carries its code.
 */
public class StatusFailure extends Exception {
    public final Status status;

    public StatusFailure(final Status status) {
        super("Status code " + status.getStatusCode());
        this.status = status;
    }
}
