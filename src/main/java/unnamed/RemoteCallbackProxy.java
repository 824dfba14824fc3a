/*
 * Binder proxy that passes its IBinder, descriptor and code to ProxyBase unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteCallbackProxy extends ProxyBase {
   public RemoteCallbackProxy(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
