/*
 * Holds the three parts of an upload response. A caller reads them to follow a redirect or to wait
 * before the next request.
 */
package unnamed;

import java.net.URL;

/**
 * An upload's outcome: the status code, the redirect target (or null), and the delay in
 * milliseconds the server asks for before the next request.
 */
public final class HttpResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
