/*
 * Binder proxy that hands its IBinder, descriptor and code straight to ProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends ProxyBase {
   public RemoteServiceProxy(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
