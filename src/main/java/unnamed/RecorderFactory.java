/*
 * Only wraps the context constructor, so a caller on an older device has to check the API level
 * first.
 */
package unnamed;

import android.media.MediaRecorder;

import ir.brilemex.warroom.MainActivity;

/**
 * Builds the voice-note recorder from API 31, where MediaRecorder takes the context it records
 * for.
 */
public final class RecorderFactory {

    public static MediaRecorder create(MainActivity activity) {
        return new MediaRecorder(activity);
    }
}
