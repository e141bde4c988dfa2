package app.data.store.cache.json;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.camera.wallpaper.LookupHelper;

public final class HashUtil {

    public static String hash(String input) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(LookupHelper.lookup("LC4M"));
            digest.update(input.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return "";
        }
        return toHex(digest.digest());
    }

    public static String toHex(byte[] hash) {
        if (hash.length <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder(hash.length);
        for (byte b : hash) {
            String hex = Integer.toHexString(b & 255);
            if (hex.length() < 2) {
                builder.append(0);
            }
            builder.append(hex);
        }
        return builder.toString();
    }
}
