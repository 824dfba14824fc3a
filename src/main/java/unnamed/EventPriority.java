/*
 * The store saves ordinal(), so the order of the constants is what stored rows mean.
 */
package unnamed;

/**
 * Priority of an event context; the store keeps the ordinal.
 */
public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
