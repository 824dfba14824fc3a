/*
 * Models a fixed-length certificate as a binder-backed object whose identity is its byte content.
 * The constructor rejects any input that is not exactly 25 bytes and caches Arrays.hashCode of it.
 * equals uses that cached hash as a quick filter before comparing full byte arrays. onTransact
 * answers remote calls with either the bytes wrapped in a binder or the cached hash.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.Arrays;

public abstract class CertificateData extends BaseNode implements IInterface {

    public final int hash;

    public CertificateData(byte[] certificateData) {
        super("com.google.android.gms.common.internal.ICertData", 1);
        // Any other length calls ArgumentChecks.fail(); if that returns, throw null raises a
        // NullPointerException, so no instance is built.
        if (certificateData.length != 25) {
            ArgumentChecks.fail();
            throw null;
        }
        hash = Arrays.hashCode(certificateData);
    }

    public abstract byte[] getCertificateData();

    @Override
    public final boolean equals(Object o) {
        try {
            // Never taken; keeps the RemoteException handler below valid.
            if (false) {
                throw (RemoteException) null;
            }
            if (o instanceof CertificateData) {
                CertificateData certificateData = (CertificateData) o;
                // Different cached hashes prove the contents differ, so the full array comparison
                // runs only when the hashes match.
                if (certificateData.hash == this.hash) {
                    byte[] otherData = certificateData.getCertificateData();
                    ByteArrayBinder byteArrayBinder = new ByteArrayBinder(otherData);
                    return Arrays.equals(getCertificateData(), (byte[]) byteArrayBinder.wrapped);
                }
            }
            return false;
        } catch (RemoteException e) {
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            return false;
        }
    }

    @Override
    public final boolean onTransact(int i, Parcel data, Parcel reply) {
        if (i == 1) {
            byte[] certificateBytes = getCertificateData();
            ByteArrayBinder byteArrayBinder = new ByteArrayBinder(certificateBytes);
            reply.writeNoException();
            reply.writeStrongBinder(byteArrayBinder);
            return true;
        }
        // Code 1 replies with the bytes and code 2 with the cached hash; any other code returns
        // false to report it unhandled.
        if (i != 2) {
            return false;
        }
        reply.writeNoException();
        reply.writeInt(this.hash);
        return true;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
