/*
 * Supplies the app ID for AppConfig, decoded through StringDecoder2 from an encoded constant on
 * each call.
 */
package app.names.text;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import ads.gdt.init.AppConfig;
import lib.camera.wallpaper.StringDecoder2;

public class QuinaryName extends AppConfig {

    @Override
    @CheckResult
    @NonNull
    public String getAppId() {
        return StringDecoder2.lookup("UFgJZ1xTXAhhXQ==");
    }
}
