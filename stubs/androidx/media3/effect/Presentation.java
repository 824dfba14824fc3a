package androidx.media3.effect;

/**
 * Stand-in for media3's Presentation effect: scales the video to a given output height, keeping
 * its aspect ratio.
 */
public final class Presentation {
    public final int height;

    private Presentation(int height) {
        this.height = height;
    }

    /**
     * Only records the height; nothing is scaled here, unlike media3.
     */
    public static Presentation createForHeight(int height) {
        return new Presentation(height);
    }
}
