package unnamed;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * The registrar the pigeon apis share: the instance manager, and a codec that passes the objects
 * it holds as type 128 and their id.
 */
public class PigeonRegistrar {
    public final ReplyCallback instanceManager;
    private final LazyValue codec;

    public PigeonRegistrar(ReplyCallback instanceManager) {
        this.instanceManager = instanceManager;
        this.codec = new LazyValue(() -> new DefaultCodecProvider(0) {
            @Override
            protected void writeOther(DataOutputStream out, Object value) throws IOException {
                out.writeByte(128);
                out.writeLong(instanceManager.identifierOf(value));
            }

            @Override
            protected Object readOther(int type, DataInputStream in) throws IOException {
                return type == 128 ? instanceManager.getInstance(in.readLong()) : super.readOther(type, in);
            }
        });
    }

    public PigeonCodec getCodec() {
        return (PigeonCodec) this.codec.getValue();
    }

    // The error reply of every pigeon handler: [class name, toString, cause and stack trace].
    public static List<Object> wrapError(Throwable error) {
        return Arrays.asList(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
    }
}
