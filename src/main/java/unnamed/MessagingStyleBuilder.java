/*
 * Collects a conversation for NotificationCompatBuilder.setStyle, which adds the messages in list
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation style: the device user, the conversation's title, whether it is a group, and
 * its messages oldest first.
 */
public final class MessagingStyleBuilder {
    public final Person mUser;
    public CharSequence mConversationTitle;
    /**
     * Null until set, and setStyle then skips the platform's group flag, leaving its default.
     */
    public Boolean mIsGroupConversation;
    public final List<MessagingMessage> mMessages = new ArrayList<>();

    public MessagingStyleBuilder(Person user) {
        this.mUser = user;
    }
}
