package unnamed;

/**
 * Passes a configuration change or a low-memory notice on to what it hosts; recursive false keeps
 * it from nested hosts.
 */
public interface ActivityHost {

    void handleConfigurationChange(boolean recursive);

    void handleMemoryTrim(boolean recursive);
}
