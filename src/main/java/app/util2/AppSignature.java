package app.util2;

import android.content.Context;

import java.io.File;

import app.data.store.cache.json.HashUtil;

/**
 * Identifies the installed APK: the MD5 of its file, as hex.
 */
public final class AppSignature {

    private AppSignature() {
    }

    /** Hex MD5 of the installed APK file; "" when it can't be read. */
    public static String getApkHash(Context context) {
        try {
            // sourceDir is the path of the base APK, so only that file is hashed.
            byte[] digest = DigestUtil.digestFile("MD5", new File(context.getApplicationInfo().sourceDir));
            return digest == null ? "" : HashUtil.toHex(digest);
        } catch (Exception e) {
            return "";
        }
    }
}
