// Stand-in for the QQ SDK's intent extra keys (the QQ SDK is not served by any registry): only the key AssistActivity reads.
package channel;

public final class IntentKeys {
    public static final String EXTRA_DELAY_FINISH = "key_request_delay_finish";

    private IntentKeys() {
    }
}
