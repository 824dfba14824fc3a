package androidx.media3.transformer;

/**
 * Stand-in for media3's VideoEncoderSettings: the requested video bitrate, in bits per second.
 */
public final class VideoEncoderSettings {
    public final int bitrate;

    VideoEncoderSettings(int bitrate) {
        this.bitrate = bitrate;
    }

    public static final class Builder {
        /**
         * Defaults to 0 here, where media3 defaults to NO_VALUE.
         */
        private int bitrate;

        public Builder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public VideoEncoderSettings build() {
            return new VideoEncoderSettings(bitrate);
        }
    }
}
