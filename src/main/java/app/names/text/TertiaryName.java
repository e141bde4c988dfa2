/*
 * Supplies the app ID for an AppIdProvider base that differs from QuaternaryName's, decoded
 * through StringDecoder2.
 */
package app.names.text;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import app.ads.kuaishou.AppIdProvider;
import lib.camera.wallpaper.StringDecoder2;

public class TertiaryName extends AppIdProvider {

    @Override
    @CheckResult
    @NonNull
    public String getAppId() {
        return StringDecoder2.lookup("V14IYF1RWgpt");
    }
}
