/*
 * Answers one channel message. It picks a camera characteristic key through the config and
 * registers it in the registrar's instance manager under the id in position 0 of the message list.
 * Success replies with a one-element list holding null; any Exception becomes the registrar's
 * wrapped error, and both go out through reply.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Handles the CameraCharacteristics channels: index 0 to 2 picks the key, which is registered under
 * the id Dart gave.
 */
public final class CharacteristicsHandler implements PigeonMessageHandler {
    public final CameraCharacteristicsConfig api;
    public final int index;

    public CharacteristicsHandler(CameraCharacteristicsConfig api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    public void onMessage(Object message, PigeonReply reply) {
        List<Object> wrapped;
        try {
            Object key;
            switch (this.index) {
                case 0:
                    key = this.api.infoSupportedHardwareLevel();
                    break;
                case 1:
                    key = this.api.sensorOrientation();
                    break;
                // Any index other than 0 or 1 lands here and picks the stabilization-modes key.
                default:
                    key = this.api.controlAvailableVideoStabilizationModes();
                    break;
            }
            // A null message, an empty list or a non-Number id throws an exception, which the
            // catch below turns into an error reply.
            this.api.registrar.instanceManager.addDartCreatedInstance(key, ((Number) ((List<?>) message).get(0)).longValue());
            wrapped = Collections.singletonList(null);
        } catch (Exception e) {
            wrapped = PigeonRegistrar.wrapError(e);
        }
        reply.reply(wrapped);
    }
}
