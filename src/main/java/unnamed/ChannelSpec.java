/*
 * Immutable pairing of a notification kind string with the ChannelConfig used for it.
 */
package unnamed;

/**
 * One entry of MissionNotifier.categories: a kind and its channel.
 */
public final class ChannelSpec {
    public final String kind;
    public final ChannelConfig config;

    public ChannelSpec(String kind, ChannelConfig config) {
        this.kind = kind;
        this.config = config;
    }
}
