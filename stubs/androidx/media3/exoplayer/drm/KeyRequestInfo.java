// Stand-in for media3's KeyRequestInfo: the DRM key request an analytics event carries.
package androidx.media3.exoplayer.drm;

public final class KeyRequestInfo {
}
