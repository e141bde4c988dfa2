// Stand-in for the maker's analytics SDK (not served by any registry): the app's identity and endpoints handed to it.
package app.cache3;

import java.util.List;

public abstract class BaseAppInfo {
    public abstract String getChannel();

    public abstract String getAppId();

    public abstract String getEventUrl();

    public abstract String getStarkUrl();

    public abstract String getSimpleUrl();

    public abstract String getFallbackChannel();

    public abstract List<String> getWhitelist();
}
