package unnamed;

import android.view.View;

/**
 * Tells whether a view is one of those sought.
 */
public interface od0 {
    boolean matchesView(View view);
}
