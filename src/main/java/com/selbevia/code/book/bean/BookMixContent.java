package com.selbevia.code.book.bean;

/**
 * The text of one chapter; without data (a paid chapter not bought) msg says why.
 */
public class BookMixContent {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String chapter_id;
        private String title;
        private String text;

        public String getChapter_id() {
            return chapter_id;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }
}
