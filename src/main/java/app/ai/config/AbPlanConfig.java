/*
 * Supplies one shared loader that turns the JSON asset named by getAssetName into a PageConfig
 * through parse. The object is created once in Holder, and the static instance field,
 * accessInstance and Companion.getInstance all hand back that same object.
 */
package app.ai.config;

import app.ai.model.PageConfig;

import org.json.JSONObject;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AbPlanConfig extends ConfigLoader<PageConfig> {
    public static final Companion Companion = new Companion(null);
    /**
     * Reading this field initializes Holder, which is where the single AbPlanConfig is actually
     * constructed.
     */
    public static final AbPlanConfig instance = Holder.INSTANCE.getPlan();

    public static final AbPlanConfig accessInstance() {
        return instance;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final AbPlanConfig getInstance() {
            return AbPlanConfig.accessInstance();
        }
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        public static final AbPlanConfig plan = new AbPlanConfig();

        public final AbPlanConfig getPlan() {
            return plan;
        }
    }

    @Override
    public String getAssetName() {
        return "ab_plan_cfg.json";
    }

    @Override
    public PageConfig parse(JSONObject jSONObject) {
        // If the PageConfig constructor throws, setValue is never reached and the failure is
        // dropped, so callers get null rather than an exception.
        try {
            Result.Companion errorReporterHolder = Result.Companion;
            setValue(new PageConfig(jSONObject));
            return getValue();
        } catch (Throwable th) {
            Result.Companion errorReporterHolder2 = Result.Companion;
            ResultKt.createFailure(th);
            return null;
        }
    }
}
