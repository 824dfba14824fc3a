/*
 * On each activity creation, registers ReportFragment lifecycle callbacks when the API level
 * allows. It also adds a tagged ReportFragment unless one is already present.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;

public final class LifecycleDispatchCallbacks extends LifecycleCallbacksBase {

   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      if (Build.VERSION.SDK_INT >= ReportFragment.LIFECYCLE_CALLBACKS_API) {
         activity.registerActivityLifecycleCallbacks(new ReportFragment.LifecycleCallbacks());
      }
      FragmentManager manager = activity.getFragmentManager();
      if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
         manager.beginTransaction().add(new ReportFragment(0), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
         // Runs the commit at once, so a later lookup by the tag already finds the fragment.
         manager.executePendingTransactions();
      }
   }
}
