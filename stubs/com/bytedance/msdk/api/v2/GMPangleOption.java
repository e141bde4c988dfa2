// Stand-in for the GroMore (Pangle mediation) SDK, not served here: the Pangle options of the mediation config.
package com.bytedance.msdk.api.v2;

/**
 * The built option keeps only the paid flag, the title bar theme and the direct-download network
 * types. The notify, lock-screen, texture view, task-reset and keyword settings are stored on the
 * builder and then dropped, unlike the SDK's option, which carries them.
 */
public class GMPangleOption {
    private final boolean paid;
    private final int titleBarTheme;
    private final int[] directDownloadNetworkType;

    GMPangleOption(Builder builder) {
        this.paid = builder.paid;
        this.titleBarTheme = builder.titleBarTheme;
        this.directDownloadNetworkType = builder.directDownloadNetworkType;
    }

    public boolean isPaid() {
        return paid;
    }

    public int getTitleBarTheme() {
        return titleBarTheme;
    }

    public int[] getDirectDownloadNetworkType() {
        return directDownloadNetworkType;
    }

    public static class Builder {
        private boolean paid;
        private int titleBarTheme;
        private boolean allowShowNotify;
        private boolean allowShowPageWhenScreenLock;
        private boolean useTextureView;
        private String[] needClearTaskReset;
        private String keywords;
        private int[] directDownloadNetworkType = new int[0];

        public Builder setIsPaid(boolean paid) {
            this.paid = paid;
            return this;
        }

        public Builder setTitleBarTheme(int theme) {
            this.titleBarTheme = theme;
            return this;
        }

        public Builder setAllowShowNotify(boolean allow) {
            this.allowShowNotify = allow;
            return this;
        }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) {
            this.allowShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder setIsUseTextureView(boolean use) {
            this.useTextureView = use;
            return this;
        }

        public Builder setNeedClearTaskReset(String... activities) {
            this.needClearTaskReset = activities;
            return this;
        }

        public Builder setKeywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder setDirectDownloadNetworkType(int... types) {
            this.directDownloadNetworkType = types;
            return this;
        }

        public GMPangleOption build() {
            return new GMPangleOption(this);
        }
    }
}
