/*
 * Hashes the UTF-8 bytes of the text with MD5 and returns 32 lowercase hex digits; null text
 * throws.
 */
package hashing;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stable names for cache files: the MD5 of a text, in hex.
 */
public final class HashUtil {

    private HashUtil() {
    }

    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros, and a negative byte such as -1 prints as ff, not as a
                // signed value.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 support is required of Java platforms, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }
}
