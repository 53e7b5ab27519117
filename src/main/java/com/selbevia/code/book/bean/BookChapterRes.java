package com.selbevia.code.book.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The chapter list of a book, in reading order; kept in the object cache for offline use.
 */
public class BookChapterRes implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One chapter: no is its 1-based number, price its cost in book coins (0 is free). */
    public static class DataBean implements Serializable {
        private String chapterId;
        private String title;
        private int price;
        private int no;

        public String getChapterId() {
            return chapterId;
        }

        public String getTitle() {
            return title;
        }

        public int getPrice() {
            return price;
        }

        public int getNo() {
            return no;
        }
    }
}
