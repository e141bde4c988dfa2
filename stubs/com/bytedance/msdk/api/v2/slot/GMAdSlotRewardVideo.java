// Stand-in for the GroMore (Pangle mediation) SDK, not served here: the slot a reward video is loaded for.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {
    private final boolean muted;
    private final float volume;
    private final int orientation;

    GMAdSlotRewardVideo(Builder builder) {
        this.muted = builder.muted;
        this.volume = builder.volume;
        this.orientation = builder.orientation;
    }

    public boolean isMuted() {
        return muted;
    }

    public float getVolume() {
        return volume;
    }

    public int getOrientation() {
        return orientation;
    }

    public static class Builder {
        private boolean muted;
        private float volume;
        private GMAdSlotGDTOption gdtOption;
        private GMAdSlotBaiduOption baiduOption;
        private boolean useSurfaceView;
        private int orientation;
        private boolean bidNotify;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            this.volume = volume;
            return this;
        }

        /**
         * The GDT, Baidu, surface-view and bid-notify settings stay in the builder; build() drops
         * them, while the SDK's slot keeps them.
         */
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            this.gdtOption = option;
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            this.baiduOption = option;
            return this;
        }

        public Builder setUseSurfaceView(boolean use) {
            this.useSurfaceView = use;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            this.bidNotify = bidNotify;
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(this);
        }
    }
}
