/*
 * Two paths report the same pause and stop events to an activity that is a LifecycleEventSink: the
 * fragment's own callbacks below API 29, and LifecycleCallbacks' pre-pause and pre-stop hooks from
 * 29 on. The version check keeps both from firing, and dispatch does nothing for an activity that
 * is not a sink.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;

/**
 * Reports its activity's pause and stop to the activity when it takes lifecycle events: from API
 * LIFECYCLE_CALLBACKS_API on through LifecycleCallbacks registered on the activity, below that by
 * its own lifecycle.
 */
public final class ReportFragment extends Fragment {
    /** The API level from which activities report through LifecycleCallbacks. */
    public static final int LIFECYCLE_CALLBACKS_API = 29;
    /** 0: the fragment LifecycleDispatchCallbacks adds to each activity. */
    public final int kind;

    public ReportFragment(int kind) {
        this.kind = kind;
    }

    /** Android restores a fragment of a recreated activity through this constructor. */
    public ReportFragment() {
        // Fragments need a public constructor with no arguments; this one uses kind 0.
        this(0);
    }

    static void dispatch(Activity activity, LifecycleEvent event) {
        if (activity instanceof LifecycleEventSink) {
            ((LifecycleEventSink) activity).handleEvent(event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From API 29 the callbacks have already reported, so skipping here avoids a duplicate
        // event.
        if (Build.VERSION.SDK_INT < LIFECYCLE_CALLBACKS_API) {
            dispatch(getActivity(), LifecycleEvent.ON_PAUSE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT < LIFECYCLE_CALLBACKS_API) {
            dispatch(getActivity(), LifecycleEvent.ON_STOP);
        }
    }

    public static final class LifecycleCallbacks extends LifecycleCallbacksBase {

        @Override
        public void onActivityPrePaused(Activity activity) {
            // Pre-paused runs before the activity's own onPause, so the sink hears of the pause
            // first.
            dispatch(activity, LifecycleEvent.ON_PAUSE);
        }

        @Override
        public void onActivityPreStopped(Activity activity) {
            dispatch(activity, LifecycleEvent.ON_STOP);
        }
    }
}
