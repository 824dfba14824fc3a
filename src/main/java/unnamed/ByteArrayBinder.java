/*
 * Binder subclass that stores the given byte array, typed as Object, in wrapped.
 */
package unnamed;

import android.os.Binder;

/**
 * A binder that carries bytes to a peer in the same process, which reads them from wrapped.
 */
public final class ByteArrayBinder extends Binder {
    public final Object wrapped;

    public ByteArrayBinder(byte[] bytes) {
        this.wrapped = bytes;
    }
}
