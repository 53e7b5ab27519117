/*
 * Constants only: request URLs spread over several hosts, which net.HttpClient.resolve can
 * redirect, plus the string keys of the app's events.
 */
package com.selbevia.code.util;

/**
 * Addresses of the backend and the names of the app's EventBus events.
 */
public class ApiUrls {
    /**
     * The hosts differ between constants, so each URL is used exactly as written unless api.base
     * replaces its scheme and host.
     */
    public static final String USER_NOVEL_INFO = "https://api.backend.example/fiction/user/getNovelInfo";
    public static final String ADD_COLLECT = "https://api.novel.example/fiction/collect/add";
    public static final String CHANGE = "https://api.backend.example/fiction/change/exchange";
    public static final String SMS_CODE = "https://api.reader.example/auth/sendSmsCode";
    public static final String SMS_LOGIN = "https://api.reader.example/auth/smsLogin";
    public static final String RESET_PASSWORD = "https://api.reader.example/auth/resetPassword";
    public static final String SET_PASSWORD = "https://api.reader.example/auth/setPassword";
    public static final String UPDATE_PASSWORD = "https://api.reader.example/auth/updatePassword";
    public static final String URL_DEFAULT_SHELF = "https://api.novel.example/fiction/collect/getDefault";
    public static final String URL_DELETE_COLLECT = "https://api.novel.example/fiction/collect/delete";
    public static final String SINGO_INFO_URL = "https://api.backend.example/fiction/user/singo";
    public static final String EVENT_OPEN_SHELF = "event_open_shelf";
    public static final String EVENT_OPEN_STORE = "event_open_store";
    /**
     * These two are aliases: the not-empty and empty shelf events are the same strings as the
     * open-shelf and open-store events, so a receiver cannot tell an alias from its original.
     */
    public static final String EVENT_BOOKSHELF_NOT_EMPTY = EVENT_OPEN_SHELF;
    public static final String EVENT_BOOKSHELF_EMPTY = EVENT_OPEN_STORE;
    public static final String MSG_REFRESH_SHELF = "msg_refresh_shelf";
    public static final String MSG_SHELF_FIRST_LOAD = "msg_shelf_first_load";
}
