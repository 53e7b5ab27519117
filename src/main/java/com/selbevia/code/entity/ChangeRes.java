package com.selbevia.code.entity;

/**
 * The answer of an exchange of change into coins.
 */
public class ChangeRes {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String exchangemoney;
        public String msg;
    }
}
