/*
 * Looks up a registered instance by its class.
 */
package unnamed;

/**
 * The container a component is built from: hands out the registered instance of a type.
 */
public interface ComponentLookup {
    Object get(Class<?> type);
}
