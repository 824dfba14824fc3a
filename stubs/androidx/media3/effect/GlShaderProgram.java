// Stand-in for media3's GlShaderProgram: only its error listener is reached.
package androidx.media3.effect;

import androidx.media3.common.VideoFrameProcessingException;

/**
 * Declares no shader methods here, unlike media3's.
 */
public interface GlShaderProgram {

    interface ErrorListener {
        void onError(VideoFrameProcessingException exception);
    }
}
