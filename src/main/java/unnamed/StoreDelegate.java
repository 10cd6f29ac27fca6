package unnamed;

/**
 * What a data store is made from: its name, corruption handler, migrations producer and scope.
 */
public final class StoreDelegate {
    public final String name;
    public final CorruptionHandler corruptionHandler;
    public final ElementHandler produceMigrations;
    public final ExecutionContext scope;

    public StoreDelegate(String name, CorruptionHandler corruptionHandler, ElementHandler produceMigrations, ExecutionContext scope) {
        this.name = name;
        this.corruptionHandler = corruptionHandler;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }
}
