/*
 * Holds the code and message that every server reply carries; the reply entities extend it and add
 * their own data field.
 */
package com.pro.lindasynchrony.Entity;

/**
 * 只看 code 和 message 的接口 (收藏、书架、修改资料、删除记录); every other reply extends it
 * with its data.
 */
public class requesSuccessfulEntity {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
