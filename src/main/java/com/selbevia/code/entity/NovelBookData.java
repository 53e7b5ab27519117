/*
 * Fields are private with getters only, so they come from deserialisation; ChannelDataCallback
 * checks data for null and empty before using it.
 */
package com.selbevia.code.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of books: code 0 is success.
 */
public class NovelBookData implements Serializable {
    private int code;
    private String msg;
    private List<BookInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<BookInfo> getData() {
        return data;
    }
}
