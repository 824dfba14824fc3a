/*
 * Holds a Base64 alphabet as ASCII bytes and is built only through forAlphabet, so table[v] is the
 * byte for the 6-bit value v.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * A Base64 alphabet: table[v] is the byte that encodes the 6-bit value v.
 */
public final class Base64Encoder {
    public final byte[] table;

    private Base64Encoder(byte[] table) {
        this.table = table;
    }

    public static Base64Encoder forAlphabet(String alphabet) {
        return new Base64Encoder(alphabet.getBytes(StandardCharsets.US_ASCII));
    }
}
