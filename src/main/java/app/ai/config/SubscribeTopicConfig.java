/*
 * Supplies one shared loader that reads the subscribe_topic_config.json asset into an IdItem. Its
 * two ConfigLoader overrides name the asset and parse the JSON: parse builds the IdItem, stores it
 * with setValue and returns what getValue then holds.
 */
package app.ai.config;

import org.json.JSONObject;

import app.ai.model.IdItem;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 订阅配置
 */
public final class SubscribeTopicConfig extends ConfigLoader<IdItem> {
    /**
     * Holder creates this shared instance at class initialization; this field, getInstance and
     * Companion.getInstance all return it.
     */
    public static final SubscribeTopicConfig instance = Holder.INSTANCE.getInstance();

    public static final Companion Companion = new Companion(null);

    public static final SubscribeTopicConfig getInstance() {
        return instance;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SubscribeTopicConfig getInstance() {
            return SubscribeTopicConfig.getInstance();
        }
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        public static final SubscribeTopicConfig value = new SubscribeTopicConfig();

        public final SubscribeTopicConfig getInstance() {
            return value;
        }
    }

    @Override // app.ai.config.ConfigLoader
    public String getAssetName() {
        return "subscribe_topic_config.json";
    }

    @Override // app.ai.config.ConfigLoader
    public IdItem parse(JSONObject json) {
        try {
            Result.Companion companion = Result.Companion;
            IdItem idItem = new IdItem(json);
            setValue(idItem);
            return getValue();
        } catch (Throwable th) {
            // Any throwable from building or storing the IdItem makes parse return null; the
            // failure Result is built but not kept.
            Result.Companion companion = Result.Companion;
            ResultKt.createFailure(th);
            return null;
        }
    }
}
