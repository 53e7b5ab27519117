package com.selbevia.code.entity;

/**
 * The answer to a WeChat sign-in or binding: status 0 is success, with the user as it now is.
 */
public class LoginData {
    public int status;
    public String msg;
    public UserInfo user;
}
