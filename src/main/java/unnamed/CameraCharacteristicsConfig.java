/*
 * Hands out the three CameraCharacteristics keys that CharacteristicsHandler registers under ids
 * from Dart, and holds the registrar whose instance manager takes those registrations.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/**
 * The CameraCharacteristics api: hands Dart the keys it reads characteristics with.
 */
public class CameraCharacteristicsConfig {
    /**
     * CharacteristicsHandler reaches the instance manager through this field.
     */
    public final PigeonRegistrar registrar;

    public CameraCharacteristicsConfig(PigeonRegistrar registrar) {
        this.registrar = registrar;
    }

    public Object infoSupportedHardwareLevel() {
        return CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL;
    }

    public Object sensorOrientation() {
        return CameraCharacteristics.SENSOR_ORIENTATION;
    }

    public Object controlAvailableVideoStabilizationModes() {
        return CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES;
    }
}
