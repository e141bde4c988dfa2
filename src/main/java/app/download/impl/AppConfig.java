/*
 * Supplies app identity and reporting endpoints to BaseAppInfo: channel, app id and whitelist are
 * read from AppUtils on each call, while the event, stark and simple URLs are fixed strings and
 * the fallback channel is null.
 */
package app.download.impl;

import java.util.List;

import app.cache3.BaseAppInfo;
import app.core.internal.AppUtils;

public class AppConfig extends BaseAppInfo {


    @Override
    public String getChannel() {
        return AppUtils.getChannel();
    }

    @Override
    public String getAppId() {
        // The app id is the value of AppUtils.getAppSuffix, the same value CrashLauncher passes as
        // its description.
        return AppUtils.getAppSuffix();
    }

    @Override
    public String getEventUrl() {
        return "https://s.appservice.example/phoenix/events/put/6";
    }

    @Override
    public String getStarkUrl() {
        return "https://sbiz.appservice.example/phoenix/stark/put/6";
    }

    @Override
    public String getSimpleUrl() {
        return "https://sbiz.appservice.example/v1/simple/";
    }

    @Override
    public String getFallbackChannel() {
        return null;
    }

    @Override
    public List<String> getWhitelist() {
        return AppUtils.getTagList();
    }
}
