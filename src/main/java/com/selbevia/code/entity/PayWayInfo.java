/*
 * A read-only reply with getters only: a code, a message and a list of accounts, each giving its
 * pay type, pay code and account as text; payList may be null when absent.
 */
package com.selbevia.code.entity;

import java.util.List;

/**
 * The user's pay accounts that change can be withdrawn to.
 */
public class PayWayInfo {
    private int code;
    private String msg;
    private List<PayListBean> payList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<PayListBean> getPayList() {
        return payList;
    }

    public static class PayListBean {
        private String payType;
        private String payCode;
        private String account;

        public String getPayType() {
            return payType;
        }

        public String getPayCode() {
            return payCode;
        }

        public String getAccount() {
            return account;
        }
    }
}
