/*
 * Asks the camera service whether a given session configuration is supported, through a device
 * setup object obtained once per camera id. It returns the answer as a SupportResult status code.
 * Exceptions from the camera calls, checked ones included, reach the caller unwrapped.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.SessionConfiguration;

public final class CameraSessionConfigChecker implements SessionSupportChecker {
    public final CameraDevice.CameraDeviceSetup deviceSetup;

    public CameraSessionConfigChecker(CameraManager cameraManager, String cameraId) {
        try {
            // Any failure to get the setup object ends construction by rethrowing the exception as
            // is, so no checker exists without a device setup.
            this.deviceSetup = cameraManager.getCameraDeviceSetup(cameraId);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final SupportResult check(SessionConfiguration sessionConfiguration) {
        try {
            boolean supported = deviceSetup.isSessionConfigurationSupported(sessionConfiguration);
            // Status 1 means supported and 2 means not supported; no other value is produced here.
            int status = supported ? 1 : 2;
            String utc = System.getProperty("ro.build.date.utc");
            if (utc != null) {
                try {
                    Long.parseLong(utc);
                } catch (NumberFormatException ignored) {
                    // An unparsable build date is ignored.
                }
            }
            return new SupportResult(status);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked camera exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
