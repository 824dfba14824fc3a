/*
 * Holds one message's text, its send time in epoch milliseconds and its sender; setStyle copies
 * these into a platform message with the sender's name.
 */
package unnamed;

/**
 * One line of a conversation: its text, when it was sent (epoch millis) and who sent it.
 */
public final class MessagingMessage {
    public final CharSequence mText;
    public final long mTimestamp;
    public final Person mPerson;

    public MessagingMessage(CharSequence text, long timestamp, Person person) {
        this.mText = text;
        this.mTimestamp = timestamp;
        this.mPerson = person;
    }
}
