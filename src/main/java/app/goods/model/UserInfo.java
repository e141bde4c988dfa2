package app.goods.model;

/**
 * The logged-in user as the VIP page shows it.
 */
public final class UserInfo {
    /**
     * UserHelper sets this from the account nickname; it never changes afterwards.
     */
    private final String name;

    public UserInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
