/*
 * Activity base that keeps channel handlers and progress sinks in name-keyed maps and routes each
 * invokeMethod call to its handler.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The Flutter activity's part: holds the app's method channels and event streams by name, and
 * hands each call from the Dart side to its channel's handler.
 */
public abstract class BaseActivity extends Activity {
    /**
     * One handler per channel name; registering a name again replaces the earlier handler.
     */
    public final Map<String, CallHandler> channels = new HashMap<>();
    public final Map<String, ProgressSink> streams = new HashMap<>();

    public final void setMethodCallHandler(String channel, CallHandler handler) {
        channels.put(channel, handler);
    }

    public final ProgressSink eventStream(String channel) {
        // Each call makes a new sink and replaces any earlier sink kept under that name.
        ProgressSink sink = new ProgressSink();
        streams.put(channel, sink);
        return sink;
    }

    /**
     * A call on a channel that has no handler is not implemented. A RuntimeException out of the
     * handler answers the call with the error code "error" and its message, as Flutter's method
     * channel does.
     */
    public final void invokeMethod(String channel, ChannelCall call, ActionHolder result) {
        CallHandler handler = channels.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            // Only RuntimeException is turned into an error reply; an Error still propagates to
            // the caller.
            handler.handleMethodCall(call, result);
        } catch (RuntimeException e) {
            result.error("error", e.getMessage(), null);
        }
    }
}
