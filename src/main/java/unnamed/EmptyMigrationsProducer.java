/*
 * Singleton migrations producer that ignores the context it is given and always returns the shared
 * immutable empty list from Collections.
 */
package unnamed;

import java.util.Collections;

/**
 * Produces no migrations.
 */
public final class EmptyMigrationsProducer implements MigrationsProducer {
    public static final EmptyMigrationsProducer INSTANCE = new EmptyMigrationsProducer();

    private EmptyMigrationsProducer() {
    }

    @Override
    public Object invoke(Object context) {
        return Collections.emptyList();
    }
}
