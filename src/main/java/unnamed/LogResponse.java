/*
 * Parses the JSON body that comes back from an upload and keeps only the wait before the next
 * request.
 */
package unnamed;

import android.util.JsonReader;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * The upload reply: the delay in milliseconds before the next request (0 when not given).
 */
public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /** Reads the reply's JSON object; nextRequestWaitMillis may be a number or a string. */
    public static LogResponse fromJson(BufferedReader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        // Stays 0 unless the key appears, so an empty object {} gives 0.
        long wait = 0;
        json.beginObject();
        while (json.hasNext()) {
            // Keys are compared exactly and are case-sensitive; every other key is skipped with
            // its whole value.
            if (json.nextName().equals("nextRequestWaitMillis")) {
                // nextLong also parses a quoted number such as "500", and throws
                // NumberFormatException for a value that is not an integer.
                wait = json.nextLong();
            } else {
                json.skipValue();
            }
        }
        return new LogResponse(wait);
    }
}
