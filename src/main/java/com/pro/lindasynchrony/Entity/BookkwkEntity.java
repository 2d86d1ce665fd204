/*
 * One shape serves three book-list responses: data wraps a lists array of books reduced to id,
 * name and thumbnail. Fields are plain strings and stay null when the response omits them.
 */
package com.pro.lindasynchrony.Entity;

import java.util.List;

/**
 * 课外课、年级推荐、排行榜 (/book/kwk_top, /book/get_books_by_grade, /book/top)
 */
public class BookkwkEntity extends requesSuccessfulEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The getter hands back this reference itself, not a copy, so changes made through it
         * affect this object; the value is null rather than empty when the array was never set.
         */
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public static class ListsBean {
            private String id; //书籍id
            private String name;
            private String thumb;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
