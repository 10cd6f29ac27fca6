/*
 * Decodes one ImageCapture channel message, an argument list, calls the matching
 * ImageCaptureOptions operation, and replies with a one-element list holding null or the picture
 * path, or with the wrapError triple when the call throws.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Handles the ImageCapture channels; index 0 to 3 picks the constructor, setFlashMode, takePicture
 * or setTargetRotation. takePicture replies once the picture is taken.
 */
public final class PigeonCallback implements PigeonMessageHandler {
    public final ImageCaptureOptions api;
    public final int index;

    public PigeonCallback(ImageCaptureOptions api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    public void onMessage(Object message, PigeonReply reply) {
        List<?> args = (List<?>) message;
        List<Object> wrapped;
        try {
            switch (this.index) {
                case 0: {
                    // Dart integers may arrive as Integer or Long, so they are widened through
                    // Number; a missing rotation stays null rather than becoming zero.
                    Long rotation = args.get(2) == null ? null : ((Number) args.get(2)).longValue();
                    Object created = this.api.pigeonDefaultConstructor(args.get(1), rotation, args.get(3));
                    // The new object is stored under the id Dart sent as the first argument, so
                    // later messages can refer to it by that id.
                    this.api.codecProvider.instanceManager.addDartCreatedInstance(created, ((Number) args.get(0)).longValue());
                    break;
                }
                case 1:
                    this.api.setFlashMode(args.get(0), args.get(1));
                    break;
                case 2:
                    this.api.takePicture(args.get(0), new ResultCallback() {
                        @Override
                        public void onSuccess(Object path) {
                            reply.reply(Collections.singletonList(path));
                        }

                        @Override
                        public void onFailure(Exception error) {
                            reply.reply(PigeonRegistrar.wrapError(error));
                        }
                    });
                    // Returning here skips the shared reply below; the callback sends the path or
                    // the wrapped error instead, and a synchronous throw still reaches the catch.
                    return;
                default:
                    this.api.setTargetRotation(args.get(0), ((Number) args.get(1)).longValue());
                    break;
            }
            wrapped = Collections.singletonList(null);
        } catch (Exception e) {
            wrapped = PigeonRegistrar.wrapError(e);
        }
        reply.reply(wrapped);
    }
}
