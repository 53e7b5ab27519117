/*
 * Reads a list of keyword rows through getData; each row holds only its keyword, and the list may
 * be null.
 */
package com.selbevia.code.entity;

import java.util.List;

/**
 * A batch of hot search keywords.
 */
public class NovelHotWordData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
