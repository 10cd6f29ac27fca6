package unnamed;

/**
 * Default settings, with nothing to configure.
 */
public class DefaultSettings {
}
