/*
 * Lazily computes and caches a digest of the app's first signing certificate through
 * DigestUtil.digestBytes.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.camera.wallpaper.LookupHelper;
import app.core.internal.AppUtils;

public class SignatureHolder {
    public static byte[] signatureBytes;

    public static byte[] getSignature() {
        // If the lookup or the digest fails, the field stays null, so each later call retries and
        // may return null.
        if (signatureBytes == null) {
            try {
                Context context = AppUtils.getContext();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                // Only the first entry of the signatures array is digested.
                byte[] signatureBytesValue = packageInfo.signatures[0].toByteArray();
                signatureBytes = DigestUtil.digestBytes(LookupHelper.lookup("LC4M"), signatureBytesValue);
            } catch (Exception ignored) {
            }
        }
        return signatureBytes;
    }

    static {
        LookupHelper.lookup("AloNZFtXD1xjC1BTXWMLBVMPNF8DXgFiXFYJCTRUA1o=");
        LookupHelper.lookup("Ul8JZFlZCVtnWFVYD2VVBwkLbQ5WDFtmW1gOXTMPA10=");
    }
}
