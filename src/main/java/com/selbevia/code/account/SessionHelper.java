/*
 * UserSession keeps the token and the user, as JSON, in one private preferences file; the request
 * classes build form maps and send them through post. post turns each reply into handler
 * callbacks: no reply, a nonzero status or a network failure reach onFailure, while a success
 * carrying a user first saves token and user, so a later RegisterRequest reads that token from
 * preferences.
 */
package com.selbevia.code.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selbevia.code.account.callback.ResponseHandler;
import com.selbevia.code.entity.Common;
import com.selbevia.code.entity.UserInfo;
import com.selbevia.code.net.HttpClient;
import com.selbevia.code.net.IHttpCallback;
import com.selbevia.code.util.ApiUrls;
import com.selbevia.code.utils.VersionUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in account and the requests that sign a user in.
 */
public class SessionHelper {

    /** The session: the token and the user, kept in SharedPreferences. */
    public static class UserSession {
        /**
         * All session keys live in this one file, so clear wipes token and user together.
         */
        private static final String PREFS = "user_session";

        private static SharedPreferences prefs(Context context) {
            // Goes through the application context, so every caller's context reaches the same
            // file.
            return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        public static void save(Context context, String token, UserInfo userInfo) {
            // commit writes synchronously before returning, so a read right after sees both new
            // values.
            prefs(context).edit().putString("token", token).putString("user", new Gson().toJson(userInfo)).commit();
        }

        public static void saveUserInfo(Context context, UserInfo userInfo) {
            prefs(context).edit().putString("user", new Gson().toJson(userInfo)).commit();
        }

        public static void clear(Context context) {
            prefs(context).edit().clear().commit();
        }

        public static String getToken(Context context) {
            // "" when signed out; isLogin depends on that default.
            return prefs(context).getString("token", "");
        }

        /** The user; signed out, a guest with no coins and no change, whose id is "" as getUserId gives. */
        public static UserInfo getUserInfo(Context context) {
            String json = prefs(context).getString("user", null);
            // A missing entry, or JSON that Gson reads as null, falls back to the guest below.
            UserInfo info = json == null ? null : new Gson().fromJson(json, UserInfo.class);
            if (info == null) {
                info = new UserInfo();
                info.setUserId("");
            }
            return info;
        }

        public static boolean isLogin(Context context) {
            // Signed in means a non-empty token, whatever the stored user entry holds.
            return !getToken(context).isEmpty();
        }

        public static boolean isLoggedIn(Context context) {
            // Gives the same answer as isLogin under a second name.
            return isLogin(context);
        }

        public static String getUserId(Context context) {
            String userId = getUserInfo(context).getUserId();
            // A stored user without an id maps to "", the same as the guest.
            return userId == null ? "" : userId;
        }

        public static String getUserName(Context context) {
            // Returns the user id; there is no separate name lookup.
            return getUserId(context);
        }

        /** The request fingerprint: the MD5 of the text, in hex. */
        public static String sign(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
                // Signum 1 makes BigInteger read the 16 digest bytes as positive, and %032x pads
                // with leading zeros, so a digest starting with a zero byte still gives 32 hex
                // characters.
                return String.format("%032x", new BigInteger(1, digest));
            } catch (Exception e) {
                // Any failure, a null text included, comes out as an unchecked
                // IllegalStateException.
                throw new IllegalStateException(e);
            }
        }

        public static String getFingerPrint(String text) {
            // Gives the same digest as sign.
            return sign(text);
        }
    }

    /** The account endpoints' reply: status 0 is success; a reply that signs a user in carries token and user. */
    static class Reply extends Common {
        /**
         * 0 for success; any other value goes to the handler's onFailure unchanged.
         */
        int status;
        String token;
        UserInfo user;
    }

    /** Posts an account request; a reply with a user saves it as the session. */
    static void post(final Context context, String url, Map<String, String> params, final boolean userResult,
                     final ResponseHandler handler) {
        HttpClient.getInstance().request(url, params, Reply.class, new IHttpCallback<Reply>() {
            @Override
            public void onSuccess(Reply reply) {
                if (reply == null || reply.status != 0) {
                    // No reply maps to NETWORK_ERROR (-1); a reply with status 3 reaches onFailure
                    // as 3.
                    handler.onFailure(reply == null ? ResponseHandler.NETWORK_ERROR : reply.status);
                    return;
                }
                // Only replies carrying a user replace the session; others leave the stored token
                // and user as they were.
                if (reply.user != null) {
                    UserSession.save(context, reply.token, reply.user);
                }
                // userResult chooses what the handler receives: the user alone, which may be null,
                // or the whole reply.
                handler.onSuccess(userResult ? reply.user : reply);
            }

            @Override
            public void onFailure(int responseCode, String error) {
                // Every transport failure maps to NETWORK_ERROR; the response code and error text
                // are dropped.
                handler.onFailure(ResponseHandler.NETWORK_ERROR);
            }
        });
    }

    /**
     * Base form every request starts from: phone plus type as text.
     */
    static Map<String, String> form(String phone, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("type", type);
        return params;
    }

    static Map<String, String> passwordForm(String phone, String password, int type) {
        Map<String, String> params = form(phone, String.valueOf(type));
        // The password goes out through VersionUtils.encode rather than as typed.
        params.put("password", VersionUtils.encode(password));
        return params;
    }

    public static class SmsCodeRequest {
        public void sendCode(Context context, String phone, String type, ResponseHandler handler) {
            // userResult is false, so the handler receives the whole reply.
            post(context, ApiUrls.SMS_CODE, form(phone, type), false, handler);
        }
    }

    /** Type 1 registers or signs in by the phone; types 3 and 4 bind the phone to the signed-in user. */
    public static class RegisterRequest {
        public void register(Context context, String phone, String code, int type, ResponseHandler handler) {
            Map<String, String> params = form(phone, String.valueOf(type));
            params.put("code", code);
            // Sends the current token, "" when signed out, alongside the code.
            params.put("token", UserSession.getToken(context));
            post(context, ApiUrls.SMS_LOGIN, params, false, handler);
        }
    }

    /** Type 1 answers with the user, signed in. */
    public static class PasswordResetApi {
        public void request(Context context, String phone, String password, int type, ResponseHandler handler) {
            // Only type 1 hands the handler the user; every other type gets the whole reply.
            post(context, ApiUrls.RESET_PASSWORD, passwordForm(phone, password, type), type == 1, handler);
        }
    }

    public static class SetPasswordApi {
        public void request(Context context, String phone, String password, int type, ResponseHandler handler) {
            // Same form as a reset but another endpoint; the handler always gets the whole reply.
            post(context, ApiUrls.SET_PASSWORD, passwordForm(phone, password, type), false, handler);
        }
    }
}
