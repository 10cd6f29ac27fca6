package unnamed;

/**
 * Stand-in for the Flutter engine's MethodChannel.MethodCallHandler: answers the calls that
 * arrive on a method channel.
 */
public interface MethodCallHandler {

    void onMethodCall(ChannelCall call, MethodResult result);
}
