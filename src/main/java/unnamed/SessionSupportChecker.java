package unnamed;

import android.hardware.camera2.params.SessionConfiguration;

/**
 * Tells whether a camera session configuration is supported.
 */
public interface SessionSupportChecker {

    SupportResult check(SessionConfiguration sessionConfiguration);
}
