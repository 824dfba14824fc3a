/*
 * Immutable settings of one notification channel, kept together with the drawables, category and
 * settings key its notifications use.
 */
package unnamed;

/**
 * One notification kind's channel: its id and labels, sound (raw resource), importance, vibration
 * pattern, big picture and large icon (drawables; 0 for none), notification category and the
 * settings switch ("cat_" + categoryKey) it belongs to.
 */
public final class ChannelConfig {
    public final String id;
    public final String name;
    public final String description;
    public final int soundRes;
    public final int importance;
    /**
     * Stored as given, without a copy, so later changes to the caller's array show here.
     */
    public final long[] vibration;
    public final int bigPictureRes;
    public final int largeIconRes;
    public final String category;
    public final String categoryKey;

    /**
     * Every argument is stored in parameter order with no checks, so a null id or a null vibration
     * is kept as it is.
     */
    public ChannelConfig(String id, String name, String description, int soundRes, int importance, long[] vibration,
            int bigPictureRes, int largeIconRes, String category, String categoryKey) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.soundRes = soundRes;
        this.importance = importance;
        this.vibration = vibration;
        this.bigPictureRes = bigPictureRes;
        this.largeIconRes = largeIconRes;
        this.category = category;
        this.categoryKey = categoryKey;
    }
}
