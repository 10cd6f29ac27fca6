package unnamed;

/**
 * Base of LogEvent, its only subclass.
 */
public abstract class LogEventBase {
}
