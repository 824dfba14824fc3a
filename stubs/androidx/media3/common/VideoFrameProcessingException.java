// Stand-in for media3's VideoFrameProcessingException: a failure while processing video frames.
package androidx.media3.common;

/**
 * Only a no-argument constructor exists here; media3's takes a message or cause.
 */
public final class VideoFrameProcessingException extends Exception {
}
