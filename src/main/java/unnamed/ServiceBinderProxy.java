/*
 * Passes an IBinder, interface descriptor and request code unchanged to ProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends ProxyBase {

    public ServiceBinderProxy(IBinder binder, String interfaceDescriptor, int requestCode) {
        super(binder, interfaceDescriptor, requestCode);
    }
}
