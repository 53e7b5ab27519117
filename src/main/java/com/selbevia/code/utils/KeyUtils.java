package com.selbevia.code.utils;

import com.selbevia.code.account.SessionHelper;

/**
 * The key the account endpoints know the signed-in user by: the session token.
 */
public class KeyUtils {
    private static final KeyUtils INSTANCE = new KeyUtils();

    public static KeyUtils getInstance() {
        return INSTANCE;
    }

    public String getKey() {
        return SessionHelper.UserSession.getToken(StatusBarHelper.getAppContext());
    }
}
