/*
 * Maps the play-history response as a bare data array. Each entry ties a course to its book and
 * carries display text, click count and thumbnail as strings.
 */
package com.pro.lindasynchrony.Entity;

import java.util.List;

/**
 * 播放记录 (/course/my_play)
 */
public class MyPlayerEntity extends requesSuccessfulEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Course id of the played video, distinct from book_id; the entry has no separate record
         * id of its own.
         */
        private String course_id;
        private String book_id;
        private String book_name;
        private String name; //视频名称
        /**
         * Click count as text; parse it before sorting or arithmetic, and treat null as absent
         * rather than zero.
         */
        private String click_total;
        private String thumb;

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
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
