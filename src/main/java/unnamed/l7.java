package unnamed;

import android.util.JsonReader;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * The upload reply: a is the delay in milliseconds before the next request (0 when not given).
 */
public final class l7 {
    public final long a;

    public l7(long a) {
        this.a = a;
    }

    /** Reads the reply's JSON object; nextRequestWaitMillis may be a number or a string. */
    public static l7 a(BufferedReader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        long wait = 0;
        json.beginObject();
        while (json.hasNext()) {
            if (json.nextName().equals("nextRequestWaitMillis")) {
                wait = json.nextLong();
            } else {
                json.skipValue();
            }
        }
        return new l7(wait);
    }
}
