/*
 * Bundles what is registered about one component: what it provides, what it requires, how it is
 * created and which events it publishes. The fields are final, but the sets are stored as passed,
 * so their contents stay as fixed as the caller's sets.
 */
package unnamed;

import java.util.Set;

/**
 * Immutable component descriptor. factory is a ComponentFactory or a ComponentBinding.
 */
public final class ComponentInfo {
    public final String name;
    public final Set<DependencyKey> providedInterfaces;
    public final Set<DependencySpec> dependencies;
    public final int instantiation;
    public final int type;
    /**
     * Typed Object, so a reader must test which of the two factory kinds it holds before using it.
     */
    public final Object factory;
    public final Set<?> publishedEvents;

    public ComponentInfo(final String name, final Set<DependencyKey> providedInterfaces, final Set<DependencySpec> dependencies, final int instantiation, final int type, final Object factory, final Set<?> publishedEvents) {
        this.name = name;
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = publishedEvents;
    }
}
