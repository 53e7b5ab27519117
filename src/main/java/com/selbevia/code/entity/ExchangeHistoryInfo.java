/*
 * Carries a reply code and message, plus the page number and that page's rows, each giving amount,
 * pay type, time and status as text.
 */
package com.selbevia.code.entity;

import java.util.List;

/**
 * One page of the user's withdrawal records.
 */
public class ExchangeHistoryInfo {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int page;
        public List<ExchangesBean> exchanges;
    }

    public static class ExchangesBean {
        public String money;
        public String payType;
        public String time;
        public String status;
    }
}
