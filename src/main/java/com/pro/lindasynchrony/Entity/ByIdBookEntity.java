/*
 * Maps a lookup of books by id where data is a bare array, not an object holding lists. Each
 * element carries purchase state, name, price and thumbnail as strings.
 */
package com.pro.lindasynchrony.Entity;

import java.util.List;

/**
 * 按id查询书籍 (/book/get_lists_by_ids)
 */
public class ByIdBookEntity extends requesSuccessfulEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String is_buy; //以1结尾是已购买
        private String name;
        /**
         * Price stays a string, so any comparison or sum needs parsing first; null means the field
         * was absent.
         */
        private String price;
        private String thumb;

        public String getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(String is_buy) {
            this.is_buy = is_buy;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
