package com.selbevia.code.entity;

/**
 * The server's plain reply: a code and a message.
 */
public class Common {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
