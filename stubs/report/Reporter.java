// Stand-in for the QQ SDK's usage reporter (the QQ SDK is not served by any registry): reports nothing.
package report;

public final class Reporter {
    private static final Reporter INSTANCE = new Reporter();

    private Reporter() {
    }

    public static Reporter getInstance() {
        return INSTANCE;
    }

    public void report(String seqId, String openId, String name, String action, String result, String code,
            String bundleAction, String a, String b, String c) {
    }

    public void track(String openId, String url, String a, String b, String c, String d) {
    }
}
