package unnamed;

/**
 * A running foreground task: its method channel to Dart, and whether it has stopped (then no call
 * goes out).
 */
public class ServiceState {
    public final MethodInvoker channel;
    public volatile boolean stopped;

    public ServiceState(MethodInvoker channel) {
        this.channel = channel;
    }
}
