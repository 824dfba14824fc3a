/*
 * Holds only a display name, which can change and which the notification styles read.
 */
package unnamed;

/**
 * Someone in a conversation, by name.
 */
public final class Person {
    public CharSequence mName;
}
