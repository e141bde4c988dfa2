// Stand-in for the VIP SDK's status call (app.calendar.VipApi; no VIP server is reachable): no VIP rights are known, so the user is not VIP.
package app.calendar;

public final class VipApi {
    public static final VipApi INSTANCE = new VipApi();

    private VipApi() {
    }

    public VipRights fetchVipStatus() {
        return null;
    }
}
