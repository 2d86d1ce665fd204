/*
 * Maps the click-reading package download response, whose data holds only the package address; a
 * null data or url means there is nothing to fetch.
 */
package com.pro.lindasynchrony.Entity;

/**
 * 点读包下载地址 (/course/down_click_book)
 */
public class downLoadEntity extends requesSuccessfulEntity {
    private DataBean data;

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
