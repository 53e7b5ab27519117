package com.selbevia.code.entity;

/**
 * Answer of adding a book to or removing it from the user's collection: code 0 is success.
 */
public class AddCollectRes {
    public int code;
    public String msg;
}
