/*
 * Makes a component instance, resolving its dependencies through the lookup.
 */
package unnamed;

/**
 * Builds a component's instance from the container.
 */
public interface InstanceFactory {
    Object create(ComponentLookup lookup);
}
