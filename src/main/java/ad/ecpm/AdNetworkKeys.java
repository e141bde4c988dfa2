package ad.ecpm;

/**
 * The network the reward ad adapters report their prices under: the mediation SDK.
 */
public final class AdNetworkKeys {
    public static final Analytics NETWORK_KEY = Analytics.MEDIATION;

    /**
     * Only holds the constant; never instantiated.
     */
    private AdNetworkKeys() {
    }
}
