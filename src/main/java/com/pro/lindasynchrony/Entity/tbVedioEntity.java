/*
 * Reply bean for the chapter videos. It holds the inherited code and message plus a list of
 * DataBean rows, and each row holds a book_id, a name and a thumb, all as strings.
 */
package com.pro.lindasynchrony.Entity;

import java.util.List;

/**
 * 点读章节的同步视频 (/course/click_to_video)
 */
public class tbVedioEntity extends requesSuccessfulEntity {
    /**
     * Stays null until setData is called, and getData returns this same list object rather than a
     * copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String book_id;
        private String name;
        private String thumb;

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
    }
}
