/*
 * Describes one upload: the target URL, the body whose events map gets filled, and an optional API
 * key.
 */
package unnamed;

import java.net.URL;

/**
 * An upload request: the endpoint, the body and the API key (null for none).
 */
public final class HttpRequest {
    public final URL url;
    public final BatchedLogRequest requestBody;
    public final String apiKey;

    public HttpRequest(URL url, BatchedLogRequest requestBody, String apiKey) {
        this.url = url;
        this.requestBody = requestBody;
        this.apiKey = apiKey;
    }

    /** Queues the event in the body for the given attempt; one already queued stays unless force. */
    public void queue(EventRecord event, int attempt, boolean force) {
        // EventRecord keeps the Object equality, so an event is the same key only if it is the
        // same instance. Queued at attempt 1, queue(e, 2, false) keeps 1, while force true stores
        // 2.
        if (force || !requestBody.events.containsKey(event)) {
            requestBody.events.put(event, attempt);
        }
    }
}
