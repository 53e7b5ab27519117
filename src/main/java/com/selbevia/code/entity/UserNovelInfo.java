package com.selbevia.code.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The user's novel account; mCoin is the change in yuan, mBalance the book coins, mUser all the user's fields.
 */
public class UserNovelInfo {
    @SerializedName("status")
    public int mStatus;
    @SerializedName("msg")
    public String mMsg;
    @SerializedName("coin")
    public String mCoin;
    @SerializedName("balance")
    public String mBalance;
    @SerializedName("user")
    public UserInfo mUser;
}
