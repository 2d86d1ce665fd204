/*
 * Maps the favorites response: data wraps a lists array in which each entry is one favorite
 * record. It names the record, the book it belongs to and the saved video, all as strings.
 */
package com.pro.lindasynchrony.Entity;

import java.util.List;

/**
 * 我的收藏 (/account/favorites)
 */
public class MyscEntity extends requesSuccessfulEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public static class ListsBean {
            private String id; //收藏记录id, 移除时用
            /**
             * Book holding the favorited video. Unlike the play-history shape there is no course
             * id, so the record id is the only per-entry key.
             */
            private String book_id;
            private String book_name;
            private String name; //视频名称
            /**
             * Click count kept as text; for example "120" must be parsed to 120 before adding or
             * sorting, and a missing field gives null.
             */
            private String click_total;
            private String thumb;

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

            public String getBook_name() {
                return book_name;
            }

            public void setBook_name(String book_name) {
                this.book_name = book_name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getClick_total() {
                return click_total;
            }

            public void setClick_total(String click_total) {
                this.click_total = click_total;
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
