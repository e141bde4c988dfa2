package app.cache;

import android.content.Context;

import org.json.JSONObject;

import app.camera.wallpaper.LookupHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Picture {
    
    public final JSONObject json;
    public static final Builder builder = new Builder((DefaultConstructorMarker)null);

    public final JSONObject getJson() {
        return this.json;
    }

    public Picture(JSONObject json) {
        super();
        this.json = json;
    }

    public Picture(JSONObject json, DefaultConstructorMarker marker) {
        this(json);
    }

    public static final class Builder {
       
        public Builder() {}

        public final Picture build(Context context, String placementId) {
            try {
                Intrinsics.checkNotNull(context, LookupHelper.lookup(""));
                final JSONObject jsonObj = new JSONObject();
                String packageName = context.getPackageName();
                jsonObj.putOpt(LookupHelper.lookup(""), packageName);
                jsonObj.putOpt(LookupHelper.lookup(""), placementId);
                return new Picture(jsonObj, null);
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
