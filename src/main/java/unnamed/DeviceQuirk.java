package unnamed;

/**
 * The backported-fix manager; its resolver holds the device's alias ids.
 */
public class DeviceQuirk {
    public final BackportedFixesKey resolver;

    public DeviceQuirk() {
        this.resolver = new BackportedFixesKey();
    }
}
