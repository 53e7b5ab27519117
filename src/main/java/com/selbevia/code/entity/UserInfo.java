/*
 * Holds the user's profile and account fields as strings, is Serializable so it can go into an
 * Intent or Bundle, and sits inside the LoginData and UserNovelInfo replies. Only userId, balance
 * and pMoney have setters; the rest are read-only once filled.
 */
package com.selbevia.code.entity;

import java.io.Serializable;

/**
 * The signed-in user as the server describes it. balance is the book-coin balance, pMoney the change in yuan.
 */
public class UserInfo implements Serializable {
    private String userId;
    private String nickname;
    private String avatar;
    /**
     * Starts as "0" rather than null, so a new object shows a zero balance until set; pMoney below
     * does the same.
     */
    private String balance = "0";
    private String pMoney = "0";
    private String signed;
    private String mobile;
    private String weixin;
    private String qutoutiao;
    private String qttMessage;
    private String qttLoginUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getpMoney() {
        return pMoney;
    }

    public void setpMoney(String pMoney) {
        this.pMoney = pMoney;
    }

    public String getSigned() {
        return signed;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getQutoutiao() {
        return qutoutiao;
    }

    public String getQttMessage() {
        return qttMessage;
    }

    public String getQttLoginUrl() {
        return qttLoginUrl;
    }
}
