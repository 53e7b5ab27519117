package com.selbevia.code.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The user's novel account; mCoin is the change in yuan.
 */
public class UserNovelInfo {
    @SerializedName("status")
    public int mStatus;
    @SerializedName("coin")
    public String mCoin;
}
