/*
 * The callback BaseActivity.invokeMethod hands each call and its reply to.
 */
package unnamed;

/**
 * Answers the calls of one method channel.
 */
public interface CallHandler {
    void handleMethodCall(ChannelCall call, ActionHolder result);
}
