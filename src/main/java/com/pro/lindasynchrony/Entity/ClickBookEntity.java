/*
 * Maps the click-reading course list, but its entries are left as untyped Object values, so
 * callers must cast or reconvert each one before use.
 */
package com.pro.lindasynchrony.Entity;

import java.util.List;

/**
 * 点读课程列表 (/course/get_click_lists)
 */
public class ClickBookEntity extends requesSuccessfulEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<Object> lists;

        public List<Object> getLists() {
            return lists;
        }

        public void setLists(List<Object> lists) {
            this.lists = lists;
        }
    }
}
