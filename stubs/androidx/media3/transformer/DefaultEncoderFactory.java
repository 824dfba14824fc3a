package androidx.media3.transformer;

import android.content.Context;

/**
 * Stand-in for media3's DefaultEncoderFactory: the encoder settings an export asks for, and
 * whether the encoder may fall back to settings it supports.
 */
public final class DefaultEncoderFactory {
    public final Context context;
    public final VideoEncoderSettings requestedVideoEncoderSettings;
    public final boolean enableFallback;

    DefaultEncoderFactory(Context context, VideoEncoderSettings requestedVideoEncoderSettings, boolean enableFallback) {
        this.context = context;
        this.requestedVideoEncoderSettings = requestedVideoEncoderSettings;
        this.enableFallback = enableFallback;
    }

    public static final class Builder {
        private final Context context;
        /**
         * Null unless set here; media3's builder starts from VideoEncoderSettings.DEFAULT.
         */
        private VideoEncoderSettings requestedVideoEncoderSettings;
        /**
         * Starts false here, while media3's builder enables fallback by default.
         */
        private boolean enableFallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRequestedVideoEncoderSettings(VideoEncoderSettings settings) {
            this.requestedVideoEncoderSettings = settings;
            return this;
        }

        public Builder setEnableFallback(boolean enableFallback) {
            this.enableFallback = enableFallback;
            return this;
        }

        public DefaultEncoderFactory build() {
            return new DefaultEncoderFactory(context, requestedVideoEncoderSettings, enableFallback);
        }
    }
}
