/*
 * Creates the app's notification group through NotificationApi before any channel is created.
 */
package unnamed;

public abstract class ChannelSupport {

    /**
     * Every channel joins the app's group, so the group is built before a channel is.
     */
    public static void prepare() {
        NotificationApi.prepareGroup();
    }
}
