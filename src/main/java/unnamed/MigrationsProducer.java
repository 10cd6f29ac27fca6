package unnamed;

/**
 * Given a context, produces the list of a data store's migrations.
 */
public interface MigrationsProducer extends ElementHandler {
}
