package com.selbevia.code.domain;

/**
 * The answer to a password change: stat "1" when changed, and a message.
 */
public class UpdateInfo {
    private String stat;
    private String msg;

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
