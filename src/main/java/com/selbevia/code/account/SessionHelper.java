package com.selbevia.code.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selbevia.code.entity.UserInfo;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The signed-in account and the requests that sign a user in.
 */
public class SessionHelper {

    /** The session: the token and the user, kept in SharedPreferences. */
    public static class UserSession {
        private static final String PREFS = "user_session";

        private static SharedPreferences prefs(Context context) {
            return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        public static void save(Context context, String token, UserInfo userInfo) {
            prefs(context).edit().putString("token", token).putString("user", new Gson().toJson(userInfo)).commit();
        }

        public static void saveUserInfo(Context context, UserInfo userInfo) {
            prefs(context).edit().putString("user", new Gson().toJson(userInfo)).commit();
        }

        public static void clear(Context context) {
            prefs(context).edit().clear().commit();
        }

        public static String getToken(Context context) {
            return prefs(context).getString("token", "");
        }

        /** The user; signed out, a guest with no coins and no change. */
        public static UserInfo getUserInfo(Context context) {
            String json = prefs(context).getString("user", null);
            UserInfo info = json == null ? null : new Gson().fromJson(json, UserInfo.class);
            return info == null ? new UserInfo() : info;
        }

        public static boolean isLogin(Context context) {
            return !getToken(context).isEmpty();
        }

        public static boolean isLoggedIn(Context context) {
            return isLogin(context);
        }

        public static String getUserId(Context context) {
            String userId = getUserInfo(context).getUserId();
            return userId == null ? "" : userId;
        }

        public static String getUserName(Context context) {
            return getUserId(context);
        }

        /** The request fingerprint: the MD5 of the text, in hex. */
        public static String sign(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
                return String.format("%032x", new BigInteger(1, digest));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        public static String getFingerPrint(String text) {
            return sign(text);
        }
    }
}
