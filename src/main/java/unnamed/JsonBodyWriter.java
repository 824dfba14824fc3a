/*
 * Streams a BatchedLogRequest through android.util.JsonWriter. There is one object per event,
 * holding its attempt number, payload and metadata, in the order of the body's events map. The
 * JsonSettings fields come in through the constructor. Call flush after write, or the output may
 * not reach the writer yet.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Writes an upload body as JSON to writer:
 * {"events":[{"attempt":1,"payload":...,"metadata":{name:value,...}},...]}.
 */
public final class JsonBodyWriter {
    public final Writer writer;
    private final JsonWriter json;
    private final boolean ignoreNullValues;
    /**
     * These are handed to Base64.encodeToString for every byte[] value.
     */
    private final int base64Flags;

    public JsonBodyWriter(Writer writer, String indent, boolean lenient, boolean ignoreNullValues, int base64Flags) {
        this.writer = writer;
        this.json = new JsonWriter(writer);
        // A non-empty indent puts each element on its own line; an empty one writes everything on
        // one line.
        json.setIndent(indent);
        // When this is false, JsonWriter rejects NaN and infinite numbers with
        // IllegalArgumentException.
        json.setLenient(lenient);
        this.ignoreNullValues = ignoreNullValues;
        this.base64Flags = base64Flags;
    }

    /**
     * Writes the body; a value of another type or a non-finite number when not lenient throws
     * EncodingException.
     */
    public void write(BatchedLogRequest body) throws IOException {
        // The attempt comes from the map value, which is the number the request's queue stored for
        // that event.
        json.beginObject().name("events").beginArray();
        for (Map.Entry<EventRecord, Integer> entry : body.events.entrySet()) {
            EventRecord event = entry.getKey();
            json.beginObject().name("attempt").value(entry.getValue());
            // A null payload with ignoreNullValues set writes no "payload" key at all.
            value("payload", event.payload);
            json.name("metadata").beginObject();
            for (Map.Entry<String, String> metadata : event.metadata.entrySet()) {
                // Metadata values are Strings, so only the null and String branch of value is
                // reached here.
                value(metadata.getKey(), metadata.getValue());
            }
            // The first endObject closes metadata and the second closes the event.
            json.endObject().endObject();
        }
        json.endArray().endObject();
    }

    private void value(String name, Object value) throws IOException {
        // The name is skipped as well, so the key is left out entirely rather than written as
        // null.
        if (value == null && ignoreNullValues) {
            return;
        }
        json.name(name);
        if (value == null || value instanceof String) {
            // A null value reaches this line only when nulls are kept, and it is written as JSON
            // null.
            json.value((String)value);
        } else if (value instanceof byte[]) {
            // Bytes become one Base64 string; a String payload, by contrast, is written as it is.
            json.value(Base64.encodeToString((byte[])value, base64Flags));
        } else if (value instanceof Number) {
            try {
                // A non-finite number when not lenient throws IllegalArgumentException here, which
                // is rethrown as EncodingException with the same message.
                json.value((Number)value);
            } catch (IllegalArgumentException e) {
                throw new EncodingException(e.getMessage());
            }
        } else {
            // Any other type is rejected by its class name, for example an Integer[] payload.
            throw new EncodingException("No encoder for " + value.getClass().getName());
        }
    }

    /** Flushes the written JSON to writer. */
    public void flush() throws IOException {
        json.flush();
    }
}
