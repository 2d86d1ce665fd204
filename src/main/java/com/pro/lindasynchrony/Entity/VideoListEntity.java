/*
 * Maps a book's video course response. Data holds book-level price, description and shelf state,
 * plus a lists array of videos, each with its own free flag, address, duration and favorite state.
 * Every value is a string, so flags and numbers need parsing or text comparison.
 */
package com.pro.lindasynchrony.Entity;

import java.util.List;

/**
 * 书籍的视频课程 (/course/get_lists)
 */
public class VideoListEntity extends requesSuccessfulEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Price and shelf flag belong to the whole book, while each video in lists also carries
         * its own is_free.
         */
        private String price;
        private String book_desc;
        private String is_bookrack;
        private List<ListsBean> lists;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBook_desc() {
            return book_desc;
        }

        public void setBook_desc(String book_desc) {
            this.book_desc = book_desc;
        }

        public String getIs_bookrack() {
            return is_bookrack;
        }

        public void setIs_bookrack(String is_bookrack) {
            this.is_bookrack = is_bookrack;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public static class ListsBean {
            private String id;
            private String name;
            private String duration; //秒
            private String is_free;
            /**
             * Video address as sent; null if missing, so check it before handing it to a player.
             */
            private String video_url;
            private String thumb;
            /**
             * Click count and favorite state are both text flags or numbers that the caller parses
             * or compares; either may be null.
             */
            private String click_total;
            private String is_favorites;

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

            /**
             * Seconds as text: "125" parses to 125, which shows as 2:05 by dividing by 60 for
             * minutes and keeping the remainder as seconds.
             */
            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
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

            public String getIs_favorites() {
                return is_favorites;
            }

            public void setIs_favorites(String is_favorites) {
                this.is_favorites = is_favorites;
            }
        }
    }
}
