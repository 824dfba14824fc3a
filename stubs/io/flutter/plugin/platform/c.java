// Stand-in for the Flutter engine's platform view delegate: e shows or hides the platform view.
package io.flutter.plugin.platform;

import android.view.View;

public final class c {
    public final View view;

    public c(View view) {
        this.view = view;
    }

    public void e(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
