/*
 * Wraps the book details in data, returned by getData as a BookInfo.
 */
package com.selbevia.code.entity;

/**
 * A book's details.
 */
public class NoveldDetailData {
    private BookInfo data;

    public BookInfo getData() {
        return data;
    }
}
