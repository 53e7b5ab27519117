package com.selbevia.code.entity;

/**
 * The user's novel account: mStatus 0 is success, mCoin the change in yuan, mBalance the book coins.
 */
public class UserNovelInfo {
    public int mStatus;
    public String mMsg;
    public String mCoin;
    public String mBalance;
}
