/*
 * Binder base for GMS interfaces. When given a descriptor it attaches itself as the local
 * interface, and it routes user transactions, after checking the caller's interface token, to the
 * three-argument onTransact.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Local side of a GMS binder interface: serves the interface named by descriptor (none when null)
 * and hands each call, its interface token checked, to onTransact(code, data, reply). code is the
 * obfuscated build's class number and plays no part here.
 */
public abstract class BaseNode extends Binder implements IInterface {

    public BaseNode(String descriptor, int code) {
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    /**
     * Receives the user transactions; flags are dropped on the way.
     */
    public abstract boolean onTransact(int code, Parcel data, Parcel reply);

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions, such as ping or interface
        // queries, which Binder handles itself.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        String descriptor = getInterfaceDescriptor();
        if (descriptor != null) {
            // Throws SecurityException when the token the caller wrote does not match this
            // descriptor.
            data.enforceInterface(descriptor);
        }
        return onTransact(code, data, reply);
    }
}
