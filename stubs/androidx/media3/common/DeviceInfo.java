// Stand-in for media3's DeviceInfo: the playback device facts an analytics event carries.
package androidx.media3.common;

/**
 * Empty here; media3's holds the playback type and volume range.
 */
public final class DeviceInfo {
}
