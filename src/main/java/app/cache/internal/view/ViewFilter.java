package app.cache.internal.view;

import android.text.TextUtils;

public class ViewFilter {
    public AppContext node;

    public ViewFilter(AppContext builder) {
        node = builder;
    }


    public String getText() {
        return TextUtils.isEmpty(node.text) ? "" : node.text;
    }

    public boolean isConditionMet() {
        return node.condition == null || node.condition.check();
    }


    public interface Analytics {
        boolean check();
    }

    public static final class AppContext {
        public String text;
        public Analytics condition;

        // The value is ignored.
        public AppContext setRequired(boolean required) {
            return this;
        }

        // The value is ignored.
        public AppContext setLimit(int limit) {
            return this;
        }

        public AppContext setCondition(Analytics condition) {
            this.condition = condition;
            return this;
        }

        public ViewFilter build() {
            return new ViewFilter(this);
        }
    }
}
