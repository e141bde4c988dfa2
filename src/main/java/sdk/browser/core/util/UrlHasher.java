/*
 * Turns a url into a lowercase hex MD5 key, or into the decimal String.hashCode when MD5 is
 * unavailable.
 */
package sdk.browser.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Short keys for urls: the hex MD5 of the url.
 */
public final class UrlHasher {

    private UrlHasher() {
    }

    public static String digest(String url) {
        // A null url and an empty url give the same key.
        String text = url == null ? "" : url;
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // The 0xf mask drops the sign bits of Java's signed byte. For example, byte -1
                // (0xff) gives digits f and f, so 16 MD5 bytes make 32 characters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }
}
