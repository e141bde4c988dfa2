/*
 * Supplies one shared loader for the guide_config.json asset that turns the JSON into a TreeNode.
 * Its two overrides name the asset and parse it: parse builds the node, stores it with setValue
 * and returns what getValue then holds.
 */
package app.ai.config;

import org.json.JSONObject;

import app.ai.model.TreeNode;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Guide 配置
 */
public final class GuideConfig extends ConfigLoader<TreeNode> {
    /**
     * Holder builds this instance when its class initializes; this field and Companion.getInstance
     * both return it.
     */
    public static final GuideConfig instance = Holder.INSTANCE.getInstance();

    public static final Companion Companion = new Companion(null);

    public static final GuideConfig getInstance() {
        return instance;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final GuideConfig getInstance() {
            return GuideConfig.getInstance();
        }
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        public static final GuideConfig value = new GuideConfig();

        public final GuideConfig getInstance() {
            return value;
        }
    }

    @Override // app.ai.config.ConfigLoader
    public String getAssetName() {
        return "guide_config.json";
    }

    @Override // app.ai.config.ConfigLoader
    public TreeNode parse(JSONObject json) {
        try {
            Result.Companion companion = Result.Companion;
            TreeNode treeNode = new TreeNode(json);
            setValue(treeNode);
            return getValue();
        } catch (Throwable th) {
            // Any throwable from building or storing the node yields null; the failure Result made
            // here is not kept.
            Result.Companion companion = Result.Companion;
            ResultKt.createFailure(th);
            return null;
        }
    }
}
