/*
 * Maps the bookshelf response, where data wraps a lists array and each entry is one shelf record.
 * A record carries its own record id and the book it points to. All values arrive as strings, so
 * counts and flags must be parsed or compared as text.
 */
package com.pro.lindasynchrony.Entity;

import java.util.List;

/**
 * 我的书架 (/account/bookrack)
 */
public class BookListEntity extends requesSuccessfulEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The getter returns this stored reference itself, so edits through it change the entity.
         * It is null, not empty, when the response has no lists.
         */
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public static class ListsBean {
            private String id; //书架记录id, 移除时用
            /**
             * Book identifier, kept apart from the shelf record id above; the two values are not
             * interchangeable.
             */
            private String book_id;
            private String name;
            private String thumb;
            /**
             * Click count kept as text; parse it before any arithmetic, and expect null when the
             * field is absent.
             */
            private String click_total;
            /**
             * Only the last character is tested, so "1" and "01" both qualify while "0" and "10"
             * do not; a null value must be checked before the suffix test.
             */
            private String has_click; //以1结尾是点读课本

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBook_id() {
                return book_id;
            }

            public void setBook_id(String book_id) {
                this.book_id = book_id;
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

            public String getClick_total() {
                return click_total;
            }

            public void setClick_total(String click_total) {
                this.click_total = click_total;
            }

            public String getHas_click() {
                return has_click;
            }

            public void setHas_click(String has_click) {
                this.has_click = has_click;
            }
        }
    }
}
