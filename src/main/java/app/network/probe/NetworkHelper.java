/*
 * Maps the active network to a generation byte in three steps. No context, no connectivity service
 * or a disconnected network give NONE. Any non-mobile transport gives WIFI. A mobile network is
 * sorted by its subtype. Callers get only the number, so 0 does not tell a missing connection from
 * an unrecognised mobile radio.
 */
package app.network.probe;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The generation of the connection in use: 0 none, 1 Wi-Fi/ethernet, 2..5 for 2G..5G mobile
 * (0 for a mobile network of unknown kind).
 */
public final class NetworkHelper {
    /**
     * Generations 2 to 5 are returned as bare literals; only these two values have names.
     */
    public static final byte NONE = 0;
    public static final byte WIFI = 1;

    private NetworkHelper() {
    }

    public static byte getConnectionGeneration(Context context) {
        if (context == null) {
            return NONE;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Every transport other than mobile lands here, not only Wi-Fi, so for example a VPN type
        // also reports 1.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            // Subtypes not listed, for example NETWORK_TYPE_UNKNOWN, fall to 0, the same value as
            // having no connection.
            default:
                return NONE;
        }
    }
}
