/*
 * Runs a loopback HTTP server and sends one single-event upload through the real encoder and
 * transport in each test. /ok gunzips and records the request, then answers with a gzipped JSON
 * body; /moved answers 302 with a Location header; /missing answers 404. send takes the port as an
 * argument, so a test can aim it at a port where nothing listens.
 */
package unnamed;

import static org.junit.Assert.*;

import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Collections;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private HttpServer server;
    /**
     * Volatile because the server's handler thread writes these fields and the test thread reads
     * them. Each test gets a new instance, so both start as null.
     */
    private volatile String body;
    private volatile String headers;

    @Before
    public void start() throws IOException {
        // Port 0 lets the system pick a free port, which the tests read back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            body = new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), "UTF-8");
            // Joined into one string so that a single assertion checks the method,
            // Content-Encoding, Content-Type and API key header.
            headers = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Encoding") + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + exchange.getRequestHeaders().getFirst("X-Goog-Api-Key");
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(reply)) {
                // The wait is sent as a quoted string, and other is an extra field; the test still
                // expects nextRequestMillis to be 5000.
                gzip.write("{\"other\":[1],\"nextRequestWaitMillis\":\"5000\"}".getBytes("UTF-8"));
            }
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            // The length given is that of the compressed bytes, and the headers must be sent
            // before the body is written.
            exchange.sendResponseHeaders(200, reply.size());
            exchange.getResponseBody().write(reply.toByteArray());
            exchange.close();
        });
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().set("Location", "http://127.0.0.1/new");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private HttpResponse send(int port, String path, Object payload) throws IOException {
        HttpRequest request = new HttpRequest(new URL("http://127.0.0.1:" + port + path), new BatchedLogRequest(), "key-1");
        // The 1 passed here is what the test later finds as the event's attempt.
        request.queue(new EventRecord(payload, Collections.singletonMap("k", "v")), 1, false);
        JsonDataEncoder encoder = new JsonDataEncoder(new JsonSettings("", false, true, Base64.NO_WRAP));
        return new DeferredAction(0, new TransportBackend(encoder, 5000)).sendRequest(request);
    }

    @Test
    public void postsGzippedJsonAndReadsTheDelay() throws Exception {
        HttpResponse result = send(server.getAddress().getPort(), "/ok", "hi".getBytes("UTF-8"));
        assertEquals(200, result.code);
        assertNull(result.redirectUrl);
        assertEquals(5000, result.nextRequestMillis);
        assertEquals("POST gzip application/json key-1", headers);
        JSONObject event = new JSONObject(body).getJSONArray("events").getJSONObject(0);
        assertEquals(1, event.getInt("attempt"));
        // The expected value is the Base64 of the two bytes sent, on a single line because of
        // NO_WRAP.
        assertEquals("aGk=", event.getString("payload"));
        assertEquals("v", event.getJSONObject("metadata").getString("k"));
    }

    @Test
    public void redirectGivesItsUrlAndOtherCodesPassAsTheyAre() throws Exception {
        HttpResponse moved = send(server.getAddress().getPort(), "/moved", "x");
        assertEquals(302, moved.code);
        assertEquals(new URL("http://127.0.0.1/new"), moved.redirectUrl);
        HttpResponse missing = send(server.getAddress().getPort(), "/missing", "x");
        assertEquals(404, missing.code);
        assertNull(missing.redirectUrl);
        // A 404 with no body is expected to leave the wait at 0.
        assertEquals(0, missing.nextRequestMillis);
    }

    @Test
    public void closedPortGives500AndEncodingFailureGives400() throws Exception {
        // Binding a socket on port 0 and then closing it gives a port with no listener, so the
        // connection is refused.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int closed = socket.getLocalPort();
        socket.close();
        assertEquals(500, send(closed, "/ok", "x").code);
        // A plain Object payload is expected to fail encoding and give 400.
        assertEquals(400, send(server.getAddress().getPort(), "/ok", new Object()).code);
        // Null shows that neither call reached the server: the refused connection and the failed
        // encoding both stopped before any request was made.
        assertNull(body);
    }
}
