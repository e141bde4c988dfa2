/*
 * Supplies the app ID for this AppIdProvider by decoding a constant with StringDecoder2;
 * SecondaryName uses the same constant.
 */
package app.names.text;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import app.ads.init.AppIdProvider;
import lib.camera.wallpaper.StringDecoder2;

public class QuaternaryName extends AppIdProvider {

    @Override
    @CheckResult
    @NonNull
    public String getAppId() {
        return StringDecoder2.lookup("VFkObF1RXA==");
    }
}
