/*
 * Pairs one ComponentInfo with two mutable interface sets, exported and depended, that start
 * empty; nothing in this class fills them.
 */
package unnamed;

import java.util.HashSet;

public final class ComponentRegistration {
    public final HashSet exportedInterfaces = new HashSet();
    public final HashSet dependedInterfaces = new HashSet();
    public final ComponentInfo component;

    public ComponentRegistration(final ComponentInfo component) {
        this.component = component;
    }
}
