package app.ai.config;

import app.ai.model.PageConfig;

import org.json.JSONObject;

import runtime.Dispatcher2;
import runtime.ErrorResponses;
import runtime.support.internal.ConstructorMarker;

/**
 * Singleton config loaded from the asset named by getAssetName. The parsed PageConfig is kept
 * through setValue.
 */
public final class AbPlanConfig extends ConfigLoader<PageConfig> {
    public static final Companion Companion = new Companion(null);
    public static final AbPlanConfig instance = Holder.INSTANCE.getPlan();

    public static final AbPlanConfig accessInstance() {
        return instance;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(ConstructorMarker constructorMarker) {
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
        try {
            Dispatcher2.ErrorReporterHolder errorReporterHolder = Dispatcher2.reporterHolder;
            setValue(new PageConfig(jSONObject));
            return getValue();
        } catch (Throwable th) {
            Dispatcher2.ErrorReporterHolder errorReporterHolder2 = Dispatcher2.reporterHolder;
            Dispatcher2.report(ErrorResponses.fromThrowable(th));
            return null;
        }
    }
}
