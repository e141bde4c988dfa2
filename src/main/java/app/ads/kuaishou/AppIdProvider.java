package app.ads.kuaishou;

import static app.camera.wallpaper.LookupHelper.lookup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.names.text.TertiaryName;

public abstract class AppIdProvider {

    @NonNull
    public static final Object lock;

    @Nullable
    public static volatile AppIdProvider instance;

    static {
        lookup("DhheexkTC10wQwkfVT5DAgVXMwQGH0s0GQgFV3sEDBpVeyYWC10WAg8MUDIYEwtNPAIPI1QlAQ==");
        lookup("DhheewUUBlJ7AAQOUDQZCAVXewYWC117JhYLXRYCDwxQMhgTC008Ag8=");
        lock = new Object();
    }

    @NonNull
    public static AppIdProvider getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = createDefault();
                }
            }
        }

        return instance;
    }

    @NonNull
    public static AppIdProvider createDefault() {
        return new TertiaryName();
    }

    @NonNull
    @CheckResult
    public abstract String getAppId();
}
