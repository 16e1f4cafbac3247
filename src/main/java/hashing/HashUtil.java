/*
 * Hex-encodes the MD5 digest one byte at a time; a null text throws when getBytes is called.
 */
package hashing;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class HashUtil {

    /**
     * The lowercase hex MD5 digest of the UTF-8 bytes (32 characters).
     */
    public static String hash(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        // %02x pads each byte to two digits and prints a negative byte as unsigned, so -1 becomes
        // ff.
        for (byte b : digest)
            sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
