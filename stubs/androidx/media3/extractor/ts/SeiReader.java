// Stand-in for media3's SeiReader: a keeps each SEI sample it is handed, by presentation time.
package androidx.media3.extractor.ts;

import androidx.media3.common.util.ParsableByteArray;

import java.util.TreeMap;

public final class SeiReader {
    public final TreeMap<Long, ParsableByteArray> samples = new TreeMap<>();

    public static void a(SeiReader reader, long presentationTimeUs, ParsableByteArray sample) {
        reader.samples.put(presentationTimeUs, sample);
    }
}
