/*
 * Formats a millisecond count as a compact duration such as 1d1h1m1s1ms, appending it to the
 * caller's builder. The class also holds a shared log timestamp format and a reusable builder.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DurationFormatter
{
    public static final StringBuilder durationBuilder;
    public static final SimpleDateFormat logDateFormat;
    
    static {
        logDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
        new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
        durationBuilder = new StringBuilder(33);
    }
    
    /**
     * Example: 90061001 ms appends 1d1h1m1s1ms, and -1500 appends -1s500ms.
     */
    public static void appendDuration(long millis, final StringBuilder sb) {
        if (millis == 0L) {
            sb.append("0s");
            return;
        }
        sb.ensureCapacity(sb.length() + 27);
        // Long.MIN_VALUE cannot be negated; it is clamped and the lost millisecond added back
        boolean overflow = false;
        if (millis < 0L) {
            sb.append("-");
            if (millis != Long.MIN_VALUE) {
                millis = -millis;
            }
            else {
                overflow = true;
                millis = Long.MAX_VALUE;
            }
        }
        // A unit whose amount is zero is left out; for example, 61000 ms gives 1m1s with no hours.
        if (millis >= 86400000L) {
            sb.append(millis / 86400000L);
            sb.append("d");
            millis %= 86400000L;
        }
        if (overflow) {
            millis += 1L;
        }
        if (millis >= 3600000L) {
            sb.append(millis / 3600000L);
            sb.append("h");
            millis %= 3600000L;
        }
        if (millis >= 60000L) {
            sb.append(millis / 60000L);
            sb.append("m");
            millis %= 60000L;
        }
        if (millis >= 1000L) {
            sb.append(millis / 1000L);
            sb.append("s");
            millis %= 1000L;
        }
        if (millis > 0L) {
            sb.append(millis);
            sb.append("ms");
        }
    }
}
