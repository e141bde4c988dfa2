/*
 * Exposes the fields of an ActionHolder through getters. Each getter reads the same-named field
 * from the held delegate at call time, so later changes to that holder show up in later calls.
 */
package app.sampling.probe;

import common.ActionHolder;

public class ConfigWrapper {
    /**
     * Public and not final, so callers can swap the holder after construction. If it is null,
     * every getter throws a NullPointerException.
     */
    public ActionHolder delegate;

    /**
     * Stores the given holder as-is; a null argument is only noticed when a getter runs.
     */
    public ConfigWrapper(ActionHolder actionHolder) {
        this.delegate = actionHolder;
    }

    public String getName() { return delegate.name; }
    public String getPath() { return delegate.path; }
    public int getPort() { return delegate.port; }
    public String getToken() { return delegate.token; }
    public String getKey() { return delegate.key; }
    public String getTitle() { return delegate.title; }
    public String getUrl() { return delegate.url; }
    public String getHeader() { return delegate.header; }
    public String getCookie() { return delegate.cookie; }
    /**
     * Timeout comes back as a String, unlike the numeric port, retries and limit values.
     */
    public String getTimeout() { return delegate.timeout; }
    public String getMode() { return delegate.mode; }
    public String getAuth() { return delegate.auth; }
    public String getRegion() { return delegate.region; }
    public String getLocale() { return delegate.locale; }
    public String getSource() { return delegate.source; }
    public int getRetries() { return delegate.retries; }
    public int getLimit() { return delegate.limit; }
    public String getVersion() { return delegate.version; }
    public String getLabel() { return delegate.label; }
}
