/*
 * Backs the ConfigBase lookups with SyncFacade: each typed getter passes the key and the caller's
 * default straight through, with no caching or conversion here.
 */
package app.download.impl;

import app.sampling.probe.SyncFacade;
import common.config.internal.ConfigBase;

public class ConfigProvider extends ConfigBase {

    /**
     * A missing key yields whatever SyncFacade returns for the given default.
     */
    @Override
    public int getInt(String key, int defaultValue) {
        return SyncFacade.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return SyncFacade.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return SyncFacade.getString(key, defaultValue);
    }

    /**
     * The three endpoint getters return fixed URLs that no stored setting replaces.
     */
    @Override
    public String getDataUrl() {
        return "https://suser.appservice.example/v4/dd/w";
    }

    @Override
    public String getDsUrl() {
        return "https://suser.appservice.example/v4/ds/w";
    }

    @Override
    public String getUserUrl() {
        return "https://suser.appservice.example/v4/u/w";
    }

}
