package unnamed;

/**
 * A suspend producer of a result for a ResultSink, with StreamSource's resume protocol through a
 * ConfigContinuation (the sink is null on re-entry).
 */
public interface ConfigSource {

    Object collect(ResultSink receiver, CoroutineHolder continuation);
}
