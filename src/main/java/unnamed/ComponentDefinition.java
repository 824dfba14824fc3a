/*
 * Immutable holder of the InstanceFactory that creates one registered component.
 */
package unnamed;

/**
 * A registered component: the factory that builds its instance.
 */
public final class ComponentDefinition {
    public final InstanceFactory factory;

    public ComponentDefinition(InstanceFactory factory) {
        this.factory = factory;
    }
}
