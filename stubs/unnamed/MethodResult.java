package unnamed;

/**
 * Stand-in for the Flutter engine's MethodChannel.Result: the one reply to a method call.
 */
public interface MethodResult {

    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
