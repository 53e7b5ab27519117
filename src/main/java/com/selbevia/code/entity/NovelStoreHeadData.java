package com.selbevia.code.entity;

import java.util.List;

/**
 * The store's banner: the books it shows.
 */
public class NovelStoreHeadData {
    private List<BookInfo> data;

    public List<BookInfo> getData() {
        return data;
    }
}
