package unnamed;

/**
 * Stand-in for the Flutter engine's MethodCall: a method name and its arguments.
 */
public final class ChannelCall {
    public final String method;
    public final Object arguments;

    public ChannelCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
