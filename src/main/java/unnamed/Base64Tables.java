/*
 * Builds lookup tables for the standard Base64 alphabet, which ends in + and /, and for the
 * URL-safe one, which ends in - and _.
 */
package unnamed;

public abstract class Base64Tables {

    public static final byte[] STANDARD_ALPHABET =
            Base64Encoder.forAlphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").table;

    static {
        Base64Encoder.forAlphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }

}
