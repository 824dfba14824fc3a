package androidx.media3.transformer;

import java.util.List;

/**
 * Stand-in for media3's Effects: the audio processors and video effects applied to one item.
 */
public final class Effects {
    public final List audioProcessors;
    public final List videoEffects;

    public Effects(List audioProcessors, List videoEffects) {
        // Keeps the caller's lists, where media3 copies them into immutable lists.
        this.audioProcessors = audioProcessors;
        this.videoEffects = videoEffects;
    }
}
