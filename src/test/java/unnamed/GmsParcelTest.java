/*
 * Robolectric tests of Binder-based parcel code: certificate objects answering transactions, the
 * telemetry client's interface lookup, and the ParcelableData writer's safe-parcel layout. Cert
 * counts its reads of the certificate bytes, so a test can show that equals settled a case on the
 * hash alone. The bytes helper builds a 25-byte array with only its last two bytes set, which is
 * enough to steer the hash.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GmsParcelTest {
    private static final String CERT = "com.google.android.gms.common.internal.ICertData";

    /** reads counts the calls of getCertificateData. */
    static final class Cert extends CertificateData {
        final byte[] bytes;
        int reads;

        Cert(byte[] bytes) {
            super(bytes);
            this.bytes = bytes;
        }

        @Override
        public byte[] getCertificateData() {
            reads++;
            return bytes;
        }
    }

    private static byte[] bytes(int a, int b) {
        byte[] data = new byte[25];
        data[23] = (byte) a;
        data[24] = (byte) b;
        return data;
    }

    @Test
    public void certificateTakesOnly25BytesAndComparesHashThenBytes() {
        // A 24-byte array is rejected at construction.
        assertThrows(IllegalArgumentException.class, () -> new Cert(new byte[24]));
        Cert cert = new Cert(bytes(1, 0));
        // Equal contents give equal objects.
        assertEquals(cert, new Cert(bytes(1, 0)));
        // Same hash (31 * 1 + 0 == 31 * 0 + 31), other bytes.
        Cert twin = new Cert(bytes(0, 31));
        assertEquals(cert.hashCode(), twin.hashCode());
        assertNotEquals(cert, twin);
        Cert other = new Cert(bytes(2, 0));
        // Reset after the constructors and earlier comparisons, so only the next equals is
        // counted.
        cert.reads = 0;
        assertNotEquals(cert, other);
        // Unequal hashes decide the result without reading either certificate's bytes.
        assertEquals(0, cert.reads + other.reads);
    }

    @Test
    public void certificateAnswersBytesForCode1AndHashForCode2() throws Exception {
        Cert cert = new Cert(bytes(5, 7));
        Parcel reply = transact(cert, 1);
        reply.readException();
        // Code 1 replies with a binder that wraps the very same array.
        assertSame(cert.bytes, ((ByteArrayBinder) reply.readStrongBinder()).wrapped);
        reply = transact(cert, 2);
        reply.readException();
        // Code 2 replies with the hash code.
        assertEquals(cert.hashCode(), reply.readInt());
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CERT);
        // An unknown code makes transact return false.
        assertFalse(cert.transact(3, data, Parcel.obtain(), 0));
    }

    private static Parcel transact(Binder binder, int code) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CERT);
        Parcel reply = Parcel.obtain();
        assertTrue(binder.transact(code, data, reply, 0));
        // Rewinds so that reads start at the beginning of the reply.
        reply.setDataPosition(0);
        return reply;
    }

    @Test
    public void telemetryClientKeepsLocalInterfaceElseWrapsBinder() {
        TelemetryServiceClient client = new TelemetryServiceClient(
                RuntimeEnvironment.getApplication(), Looper.getMainLooper(), null, null, null, null);
        // A null binder gives null.
        assertNull(client.createServiceInterface(null));
        Binder local = new Binder();
        RemoteServiceProxy proxy = new RemoteServiceProxy(local, client.getServiceDescriptor(), 0);
        // Once attached, queryLocalInterface returns proxy for this descriptor, so the client
        // hands back that same object.
        local.attachInterface(proxy, client.getServiceDescriptor());
        assertSame(proxy, client.createServiceInterface(local));
        Binder remote = new Binder();
        // A binder with nothing attached is wrapped in a new proxy that holds it and the
        // descriptor.
        ProxyBase made = (RemoteServiceProxy) client.createServiceInterface(remote);
        assertSame(remote, made.asBinder());
        assertEquals(client.getServiceDescriptor(), made.descriptor);
    }

    @Test
    public void parcelableDataWritesSafeParcelLayout() {
        ParcelSection section = new ParcelSection() {
            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeInt(flags);
            }
        };
        ParcelPayload payload = new ParcelPayload() {
            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeLong(99L);
            }
        };
        Parcel parcel = Parcel.obtain();
        // Version 3 and flags 6; the section writes the flags it receives.
        new ParcelableData(3, section, payload).writeToParcel(parcel, 6);
        parcel.setDataPosition(0);
        // The header word comes first, followed by the length of everything after the first two
        // ints.
        assertEquals(20293 | 0xFFFF0000, parcel.readInt());
        assertEquals(parcel.dataSize() - 8, parcel.readInt());
        // Each field is a header word with its upper half all ones and the field id in the lower
        // half, followed by its byte length: version 3 in 4 bytes, the section's 6 in 4 bytes,
        // then 8 bytes for the payload's long.
        int[] expected = {1 | 0xFFFF0000, 4, 3, 2 | 0xFFFF0000, 4, 6, 3 | 0xFFFF0000, 8};
        for (int value : expected) {
            assertEquals(value, parcel.readInt());
        }
        assertEquals(99L, parcel.readLong());
        // Nothing is written after the payload.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.setDataPosition(0);
        // Reading back from the start recovers versionCode 3.
        assertEquals(3, ParcelableData.CREATOR.createFromParcel(parcel).versionCode);
    }
}
