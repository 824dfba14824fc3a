/*
 * Accumulates CuesWithTiming in the order received, in a public mutable list that readers take
 * directly.
 */
package unnamed;

import androidx.media3.extractor.text.CuesWithTiming;

import java.util.ArrayList;
import java.util.List;

/**
 * The output of transcoded subtitles: keeps the cues handed to it, in order.
 */
public final class CueCollector {
    public final List<CuesWithTiming> cues = new ArrayList<>();

    public void add(CuesWithTiming cuesWithTiming) {
        cues.add(cuesWithTiming);
    }
}
