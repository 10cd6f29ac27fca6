package unnamed;

/**
 * Closes a resource for AppUtils.closeFinally.
 */
public final class CloseHelper {

    public static void closeResource(final AutoCloseable closeable) throws Exception {
        closeable.close();
    }
}
