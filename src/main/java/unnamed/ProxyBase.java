/*
 * Base for client proxies: stores the remote binder and the interface descriptor, and asBinder
 * returns the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Remote side of a GMS binder interface: the remote binder and the interface it serves. code is
 * the obfuscated build's class number and plays no part here.
 */
public abstract class ProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    /**
     * code is taken but never stored.
     */
    public ProxyBase(IBinder remote, String descriptor, int code) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
