/*
 * Computes the MD5 digest of a byte array and writes it as lowercase hex, two digits per byte.
 */
package app.media.store.cache;

import java.security.MessageDigest;

/**
 * md5生成
 */

public class Md5Hasher {

    public static String md5Hex(byte[] source) {
        MessageDigest md5;
        byte[] output = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(source);
            output = md5.digest();
            return toHex(output);
        } catch (Exception e) {
        }
        // Reached after any exception, including a null source, so the result is then null.
        return null;
    }

    public static String toHex(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            int c = b[i];
            // Bytes are signed, so adding 256 maps -1 to 255, which prints as "ff", and values
            // below 16 get a leading zero, so 10 becomes "0a".
            if (c < 0) c += 256;
            if (c < 16) sb.append("0");
            sb.append(Integer.toHexString(c));
        }
        return sb.toString();
    }

}
