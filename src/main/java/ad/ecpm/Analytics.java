package ad.ecpm;

/**
 * The ad networks whose prices are reported, in the order the price helpers (EcpmHelperKt) switch on;
 * getSdkCode gives each one's SDK code.
 */
public enum Analytics {
    // SDK code 4; the only network whose network names mapAdnToCode maps.
    MEDIATION,
    // SDK code 1.
    NETWORK_1,
    NETWORK_2,
    // SDK code 5.
    NETWORK_3,
    NETWORK_4,
    // SDK code 1.
    NETWORK_5,
    // SDK code 0.
    NETWORK_6,
    // SDK code 6.
    NETWORK_7
}
