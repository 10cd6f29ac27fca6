package unnamed;

import java.util.List;

/**
 * The QualitySelector api the Dart side calls; the camera side implements the operations.
 */
public abstract class QualitySelectorConfig {
    public final PigeonRegistrar registrar;

    public QualitySelectorConfig(PigeonRegistrar registrar) {
        this.registrar = registrar;
    }

    public abstract Object from(Object quality, Object fallbackStrategy);

    public abstract Object fromOrderedList(List<?> qualities, Object fallbackStrategy);

    // A Size, or null.
    public abstract Object getResolution(Object cameraInfo, Object quality);
}
