// Stand-in for the maker's account/VIP SDK switch (vip.sdk.account.SwitchConfig; not served by any registry): the SDK's remote switch is never fetched, so it reads as on and the app's own gates run (sign-in before creating, the ad button only when an ad is ready).
package vip.sdk.account;

public final class SwitchConfig {
    private SwitchConfig() {
    }

    /** The remote switch is never fetched: on, so the app's own checks decide. */
    public static boolean isEnabled() {
        return true;
    }
}
