// Stand-in for the maker's account SDK's vip.sdk.account.UserAccount (not served by any registry): the signed-in user's profile, from the account record that VipManager reads.
package vip.sdk.account;

public class UserAccount {

    private final String id;
    private final String avatarUrl;
    private final String nickname;

    public UserAccount(String id, String avatarUrl, String nickname) {
        this.id = id;
        this.avatarUrl = avatarUrl;
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getId() {
        return id;
    }

    // A forced VIP prompt with its channel: the stand-in has none.
    public static VipPrompt forceVipPrompt() {
        return null;
    }

    // Nobody is VIP.
    public static boolean isVipActive() {
        return false;
    }

    // The signed-in user's id, or null.
    public static String userId() {
        return VipManager.getAccountId();
    }

    public static final class VipPrompt {
        public String channel;
    }
}
