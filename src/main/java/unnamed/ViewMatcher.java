/*
 * Single-method predicate over views, so a lambda can supply the test.
 */
package unnamed;

import android.view.View;

/**
 * Tells whether a view is one of those sought.
 */
public interface ViewMatcher {
    boolean matchesView(View view);
}
