// Stand-in for the maker's account SDK's vip.sdk.account.UserAccount (not served by any registry): the logged-in user's profile; nobody is logged in.
package vip.sdk.account;

public class UserAccount {

    private final String avatarUrl;
    private final String nickname;

    public UserAccount(String avatarUrl, String nickname) {
        this.avatarUrl = avatarUrl;
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    // The account's id: the stand-in's accounts carry none.
    public String getId() {
        return null;
    }

    // A forced VIP prompt with its channel: the stand-in has none.
    public static VipPrompt forceVipPrompt() {
        return null;
    }

    // Nobody is logged in, so nobody is VIP.
    public static boolean isVipActive() {
        return false;
    }

    // The logged-in user's id: nobody is logged in.
    public static String userId() {
        return null;
    }

    public static final class VipPrompt {
        public String channel;
    }
}
