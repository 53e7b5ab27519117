package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Mob's ShareSDK (not served by any registry): hands out platforms by name. There is no network and no
 * share app: the account that a platform signs in with is the one a caller (a test or the start runner) has put
 * here with setAccount; with none, signing in fails.
 */
public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();
    private static HashMap<String, Object> account;

    private ShareSDK() {
    }

    /** The platform of that name, the same object on every call until the account changes. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = Wechat.NAME.equals(name) ? new Wechat() : new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /**
     * Sets the account that signing in reports, as the user information WeChat gives: "openid" (the user id),
     * "unionid", "nickname" and "headimgurl" (the avatar address). Platforms signed in before are signed out.
     */
    public static synchronized void setAccount(String userId, String unionId, String nickname, String avatar) {
        HashMap<String, Object> info = new HashMap<>();
        info.put("openid", userId);
        info.put("unionid", unionId);
        info.put("nickname", nickname);
        info.put("headimgurl", avatar);
        account = info;
        platforms.clear();
    }

    /** Removes the account, so signing in fails; platforms signed in before are signed out. */
    public static synchronized void clearAccount() {
        account = null;
        platforms.clear();
    }

    /** A copy of the account's user information, or null when none is set. */
    static synchronized HashMap<String, Object> getAccount() {
        return account == null ? null : new HashMap<>(account);
    }
}
