/*
 * Supplies the Provider user agent by looking up an encoded constant through StringDecoder2 on
 * every call.
 */
package app.names.text;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import app.cache2.Provider;
import lib.camera.wallpaper.StringDecoder2;

public class AppName extends Provider {

    @Override
    @CheckResult
    @NonNull
    public String getUserAgent() {
        return StringDecoder2.lookup("CR5NJR5bRRY4BAULSnsKDgZdMAMVA1QwGQQJUXsOD0VYMQwRAxYyCBU6VjkEAhM=");
    }
}
