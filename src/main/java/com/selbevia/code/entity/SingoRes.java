package com.selbevia.code.entity;

/**
 * The daily sign-in page: code 0 is success; the page's title, its header text and the user's coin balance.
 */
public class SingoRes {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String header;
        private String balance;

        public String getTitle() {
            return title;
        }

        public String getHeader() {
            return header;
        }

        public String getBalance() {
            return balance;
        }
    }
}
