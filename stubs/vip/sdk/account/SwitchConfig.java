// Stand-in for the maker's account/VIP SDK switch (vip.sdk.account.SwitchConfig; not served by any registry): the SDK's remote switch is never fetched, so it reads as off.
package vip.sdk.account;

public final class SwitchConfig {
    private SwitchConfig() {
    }

    /** The remote switch is never fetched: off. */
    public static boolean isEnabled() {
        return false;
    }
}
