package common;

/**
 * The settings of one remote endpoint as plain fields (read through app.sampling.probe.ConfigWrapper).
 */
public class ActionHolder {
    /**
     * No checks on any field: unset strings stay null and numbers stay 0, so readers must allow
     * for both.
     */
    public String name;
    public String path;
    public int port;
    public String token;
    public String key;
    public String title;
    public String url;
    public String header;
    public String cookie;
    public String timeout;
    public String mode;
    public String auth;
    public String region;
    public String locale;
    public String source;
    public int retries;
    public int limit;
    public String version;
    public String label;
}
