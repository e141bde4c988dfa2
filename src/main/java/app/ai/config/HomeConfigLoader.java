package app.ai.config;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ai.model.BannerItem;
import app.ai.model.OperationBanner;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the home config from "home_config.json".
 *
 */
public final class HomeConfigLoader extends ConfigLoader< HomeConfigLoader.HomeConfig > {

    public String getAssetName() {
        return "home_config.json";
    }

    public HomeConfigLoader.HomeConfig parse( JSONObject item) {
        try {
            HomeConfigLoader.HomeConfig config = new HomeConfigLoader.HomeConfig( item);
            // Sets the value directly as well as returning it; applyJson then assigns the same
            // object again.
            HomeConfigLoader.this.setValue(config);
            return HomeConfigLoader.this.getValue();
        } catch (Throwable ex) {
            // a config that fails to parse yields no value
            return null;
        }
    }

    /**
     * Gives access to the shared loader.
     *
     */
    public static final class Factory {
        /**
         * Gets loader.
         *
         * @return the loader
         */
        public final HomeConfigLoader getLoader() {
            return HomeConfigLoader.getInstance();
        }

        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The home config.
     *
     */
    public static final class HomeConfig implements Serializable {
        /**
         * The Tag list.
         */
        public final ArrayList< BannerItem > tagList;
        /**
         * The Banner info.
         */
        public OperationBanner bannerInfo;

        /**
         * Gets tag list.
         *
         * @return the tag list
         */
        public final ArrayList< BannerItem > getTagList() {
            return this.tagList;
        }

        /**
         * Gets banner info.
         *
         * @return the banner info
         */
        public final OperationBanner getBannerInfo() {
            return this.bannerInfo;
        }

        /**
         * Instantiates a new Home config.
         *
         * @param tagList    the tag list
         * @param bannerInfo the banner info
         */
        public HomeConfig(ArrayList< BannerItem > tagList, OperationBanner bannerInfo) {
            this.tagList = tagList;
            this.bannerInfo = bannerInfo;
        }

        /**
         * Instantiates a new Home config, replacing the arguments whose bit is set in the mask with their defaults.
         *
         * @param tagList    the tag list
         * @param bannerInfo the banner info
         * @param mask       the mask
         * @param constructor_marker the constructor marker
         */
        public HomeConfig(ArrayList<BannerItem> tagList, OperationBanner bannerInfo, int mask, DefaultConstructorMarker constructor_marker) {
            // Bit 1 gives a fresh empty list and bit 2 a null banner, so with mask 3 the list is
            // never null.
            this(((mask & 1) != 0) ? new ArrayList< BannerItem >() : tagList, ((mask & 2) != 0 ? null : bannerInfo));
        }

        /**
         * Instantiates a new Home config.
         */
        public HomeConfig() {
            // Mask 3 defaults both fields, giving an empty list and no banner.
            this((ArrayList) null, (OperationBanner) null, 3, (DefaultConstructorMarker) null);
        }

        /**
         * Instantiates a new Home config.
         *
         * @param item the item
         */
        public HomeConfig(JSONObject item) {
            // The list starts empty through mask 3, so clearing it on the next line has no effect
            // on a new instance.
            this((ArrayList) null, (OperationBanner) null, 3, (DefaultConstructorMarker) null);
            this.tagList.clear();
            JSONArray tagInfoJSONArray = item.optJSONArray("tagInfo");
            JSONObject tagInfoJSONObj;

            int i;
            BannerItem tag;
            if (tagInfoJSONArray != null) {
                i = 0;

                for(int length = tagInfoJSONArray.length(); i < length; ++i) {
                    // Elements that are not objects are skipped without error.
                    tagInfoJSONObj = tagInfoJSONArray.optJSONObject(i);
                    if (tagInfoJSONObj != null) {
                        tag = new BannerItem(tagInfoJSONObj);
                        this.getTagList().add( tag);
                    }
                }
            }

            JSONObject bannerInfoObj = item.optJSONObject("bannerInfo");
            OperationBanner bannerInfo;
            if (bannerInfoObj != null) {
                bannerInfo = new OperationBanner(bannerInfoObj);
                // A banner that fails its own validity check is dropped, leaving bannerInfo null.
                this.bannerInfo = bannerInfo.isValid() ? bannerInfo : null;
            }
        }

        public boolean equals(Object other) {
            if(this == other)
                return true;

            if(!(other instanceof HomeConfigLoader.HomeConfig))
                return false;

            HomeConfigLoader.HomeConfig tag = (HomeConfigLoader.HomeConfig) other;
            if(!Intrinsics.areEqual(this.tagList, tag.tagList))
                return false;

            if(!Intrinsics.areEqual(this.bannerInfo, tag.bannerInfo))
                return false;

            return true;
        }

        public int hashCode() {
            // Assumes tagList is non-null, which every constructor except the two-argument one
            // guarantees.
            int hash = this.tagList.hashCode();
            hash = hash * 31;
            // A null banner contributes 0, matching the null-tolerant comparison in equals.
            hash += this.bannerInfo == null ? 0 : this.bannerInfo.hashCode();
            return hash;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("HomeBeanConfig(tagList=");
            builder.append(this.tagList);
            builder.append(", bannerInfo=");
            builder.append(this.bannerInfo);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Holds the shared loader.
     *
     */
    public static final class InstanceHolder {
        /**
         * The holder instance.
         */
        public static final HomeConfigLoader.InstanceHolder INSTANCE = new HomeConfigLoader.InstanceHolder();

        /**
         * The Loader.
         */
        public final static HomeConfigLoader loader = new HomeConfigLoader();

        /**
         * Gets loader.
         *
         * @return the loader
         */
        public final HomeConfigLoader getLoader() {
            return HomeConfigLoader.InstanceHolder.loader;
        }

        public InstanceHolder() {
        }
    }

    /**
     * The factory.
     */
    public static final HomeConfigLoader.Factory loaderInstance;

    /**
     * The Instance.
     */
    public static final HomeConfigLoader instance;

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static final HomeConfigLoader getInstance() {
        return instance;
    }

    static {
        loaderInstance = new HomeConfigLoader.Factory((DefaultConstructorMarker) null);
        // The shared instance is the holder's loader; the factory only returns it and creates no
        // loader of its own.
        instance = HomeConfigLoader.InstanceHolder.INSTANCE.getLoader();
    }
}
