/*
 * Decodes a QualitySelector channel message into QualitySelectorConfig calls and replies once with
 * a one-element list, holding null after a creation or the resolution otherwise, or with the
 * wrapError triple if anything throws.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Handles the QualitySelector channels; index 0 to 2 picks from, fromOrderedList or getResolution.
 * The selectors made are registered under the id Dart gave.
 */
public final class QualitySelectorHandler implements PigeonMessageHandler {
    public final QualitySelectorConfig api;
    public final int index;

    public QualitySelectorHandler(QualitySelectorConfig api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    public void onMessage(Object message, PigeonReply reply) {
        List<?> args = (List<?>) message;
        List<Object> wrapped;
        try {
            Object result = null;
            switch (this.index) {
                case 0:
                    // args[0] is the Dart-side id, widened through Number because it may arrive as
                    // Integer or Long; args[1] and args[2] are the quality and the fallback
                    // strategy.
                    this.api.registrar.instanceManager.addDartCreatedInstance(this.api.from(args.get(1), args.get(2)), ((Number) args.get(0)).longValue());
                    break;
                case 1:
                    this.api.registrar.instanceManager.addDartCreatedInstance(this.api.fromOrderedList((List<?>) args.get(1), args.get(2)), ((Number) args.get(0)).longValue());
                    break;
                // Every index other than 0 and 1 runs getResolution, whose possibly null Size
                // becomes the reply value.
                default:
                    result = this.api.getResolution(args.get(0), args.get(1));
                    break;
            }
            wrapped = Collections.singletonList(result);
        } catch (Exception e) {
            wrapped = PigeonRegistrar.wrapError(e);
        }
        reply.reply(wrapped);
    }
}
