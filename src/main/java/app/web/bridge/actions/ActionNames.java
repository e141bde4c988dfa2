/*
 * Collects sixteen action-name strings as public static fields, each value a lower camel case name
 * such as getVersionCode or showToast. The fields are not final, so an assignment anywhere changes
 * the value seen by every later reader in the process.
 */
package app.web.bridge.actions;

public class ActionNames {

    // 系统操作
    public static String versionCodeAction = "getVersionCode";

    public static String versionNameAction = "getVersionName";

    public static String showToastAction = "showToast";

    public static String cloudAttributeAction = "getCloudAttribute";

    public static String closePageAction = "closePage";

    public static String checkIsInstalledAction = "checkIsInstalled";

    /**
     * Its value matches its own field name, unlike the others.
     */
    public static String customAction = "customAction";

    public static String playAudioAction = "playAudio";

    public static String cloudPropFileAttributeAction = "getCloudPropFileAttribute";

    public static String cleanCacheAction = "cleanCache";

    public static String emailToAction = "emailTo";

    public static String playVideoAction = "playVideo";

    public static String textFileContentAction = "getTextFileContent";

    public static String copyClipboardAction = "copyClipboard";

    public static String clientIdAction = "getClientId";

    public static String systemInfoAction = "getSystemInfo";
}
