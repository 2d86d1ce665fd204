package com.pro.lindasynchrony.Entity;

/**
 * 点读包下载地址 (/course/down_click_book)
 */
public class downLoadEntity {
    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String click_book_url;

        public String getClick_book_url() {
            return click_book_url;
        }

        public void setClick_book_url(String click_book_url) {
            this.click_book_url = click_book_url;
        }
    }
}
