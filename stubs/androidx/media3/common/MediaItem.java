package androidx.media3.common;

import android.net.Uri;

/**
 * Stand-in for media3's MediaItem: the media to read (its URI) and the part of it to keep.
 */
public final class MediaItem {
    /**
     * Kept on the item itself here; media3 holds the URI in localConfiguration.
     */
    public final Uri uri;
    public final ClippingConfiguration clippingConfiguration;

    MediaItem(Uri uri, ClippingConfiguration clippingConfiguration) {
        this.uri = uri;
        this.clippingConfiguration = clippingConfiguration;
    }

    public static final class Builder {
        private Uri uri;
        private ClippingConfiguration clippingConfiguration;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setClippingConfiguration(ClippingConfiguration clippingConfiguration) {
            this.clippingConfiguration = clippingConfiguration;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(uri, clippingConfiguration);
        }
    }

    /**
     * Where the kept part of the media ends, in milliseconds from its start.
     */
    public static final class ClippingConfiguration {
        public final long endPositionMs;

        ClippingConfiguration(long endPositionMs) {
            this.endPositionMs = endPositionMs;
        }

        public static final class Builder {
            /**
             * Starts at 0 here; media3's builder defaults to C.TIME_END_OF_SOURCE.
             */
            private long endPositionMs;

            public Builder setEndPositionMs(long endPositionMs) {
                this.endPositionMs = endPositionMs;
                return this;
            }

            public ClippingConfiguration build() {
                return new ClippingConfiguration(endPositionMs);
            }
        }
    }
}
