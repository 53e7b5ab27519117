package com.selbevia.code.util;

/**
 * Addresses of the backend and the names of the app's EventBus events.
 */
public class ApiUrls {
    public static final String USER_NOVEL_INFO = "https://api.backend.example/fiction/user/getNovelInfo";
    public static final String CHANGE = "https://api.backend.example/fiction/change/exchange";
    public static final String SMS_CODE = "https://api.reader.example/auth/sendSmsCode";
    public static final String SMS_LOGIN = "https://api.reader.example/auth/smsLogin";
    public static final String RESET_PASSWORD = "https://api.reader.example/auth/resetPassword";
    public static final String SET_PASSWORD = "https://api.reader.example/auth/setPassword";
    public static final String UPDATE_PASSWORD = "https://api.reader.example/auth/updatePassword";
}
