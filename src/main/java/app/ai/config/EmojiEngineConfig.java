/*
 * Supplies one shared loader that turns the emoji_engine_config.json asset into a StyleParams
 * object. Its two ConfigLoader overrides name the asset and parse the JSON: parse builds the
 * StyleParams, stores it with setValue and returns what getValue then holds.
 */
package app.ai.config;

import org.json.JSONObject;

import app.ai.model.StyleParams;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 表情引擎配置
 */
public final class EmojiEngineConfig extends ConfigLoader<StyleParams> {
    /**
     * Holder creates this instance when its class initializes, and Companion.getInstance returns
     * the same object.
     */
    public static final EmojiEngineConfig instance = Holder.INSTANCE.getInstance();

    public static final Companion Companion = new Companion(null);

    public static final EmojiEngineConfig getInstance() {
        return instance;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final EmojiEngineConfig getInstance() {
            return EmojiEngineConfig.getInstance();
        }
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        public static final EmojiEngineConfig value = new EmojiEngineConfig();

        public final EmojiEngineConfig getInstance() {
            return value;
        }
    }

    @Override // app.ai.config.ConfigLoader
    public String getAssetName() {
        return "emoji_engine_config.json";
    }

    @Override // app.ai.config.ConfigLoader
    public StyleParams parse(JSONObject json) {
        try {
            Result.Companion companion = Result.Companion;
            StyleParams styleParams = new StyleParams(json);
            setValue(styleParams);
            return getValue();
        } catch (Throwable th) {
            // Any throwable from building or storing the StyleParams makes parse return null; the
            // failure Result built here is not kept.
            Result.Companion companion = Result.Companion;
            ResultKt.createFailure(th);
            return null;
        }
    }
}
