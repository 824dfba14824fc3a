// Stand-in for media3's SubtitleExtractor: a keeps the cues parsed from the subtitle, in order.
package androidx.media3.extractor.text;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleExtractor {
    public final List<CuesWithTiming> cues = new ArrayList<>();

    public static void a(SubtitleExtractor extractor, CuesWithTiming cuesWithTiming) {
        extractor.cues.add(cuesWithTiming);
    }
}
