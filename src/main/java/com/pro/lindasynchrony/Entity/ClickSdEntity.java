/*
 * Models the book.json inside a click-reading package as a tree: chapters hold pages, pages hold
 * sentences, and each sentence has audio, text and a tap region. Unlike the response classes it
 * has no base class. Some fields are filled locally after parsing: each chapter's first page
 * number, and on each page its chapter id and free flag, so a flat list of pages still knows which
 * chapter and access rule each page belongs to.
 */
package com.pro.lindasynchrony.Entity;

import java.util.List;

/**
 * 点读包里的 book.json: 章节、页、句子
 */
public class ClickSdEntity {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * 一个章节
     */
    public static class ListsBean {
        /**
         * Chapter id is an int here while the page's course_id is a String, so it has to be
         * converted when copied down to the pages.
         */
        private int id;
        private String name;
        private String desc;
        private int is_free; //1免费, 0需要会员或购买
        /**
         * Pages of this chapter; the list is null, not empty, when the JSON omits images, so loops
         * over it need a null check.
         */
        private List<ImagesBean> images;
        /**
         * If pages are numbered one after another across chapters, chapters of 3, 2 and 4 pages
         * get 1, 4 and 6: each value is the previous one plus the previous chapter's page count.
         * Since real values start at 1, the int default 0 means not yet computed.
         */
        private int pageNumber; //本地计算: 章节第一页的页码, 从1开始

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        /**
         * 一页
         */
        public static class ImagesBean {
            private String image_url; //相对于书籍目录
            /**
             * Original image size in pixels. Sentence regions use the same pixel space, so a view
             * showing the page at another size must scale them; for example, a page 1000 pixels
             * wide drawn 500 wide halves every left and right.
             */
            private int width;
            private int height;
            /**
             * Sentences on this page; null when the page lists none.
             */
            private List<Audios> audios;
            private String course_id; //本地: 所属章节id
            /**
             * Named isfree, unlike the chapter's is_free. It stays at the int default 0 until
             * copied down, which reads the same as a chapter that is not free.
             */
            private int isfree; //本地: 所属章节的is_free

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public List<Audios> getAudios() {
                return audios;
            }

            public void setAudios(List<Audios> audios) {
                this.audios = audios;
            }

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public int getIsfree() {
                return isfree;
            }

            public void setIsfree(int isfree) {
                this.isfree = isfree;
            }
        }

        /**
         * 一句. left/top/right/bottom 是句子的点读区域, 单位是原图像素
         */
        public static class Audios {
            private int id;
            private String audio; //相对于书籍目录
            private String chinese;
            private String english;
            /**
             * Edges, not sizes: region width is right minus left and height is bottom minus top. A
             * tap at (x, y) on the unscaled page hits the sentence when x lies between left and
             * right and y between top and bottom.
             */
            private int left;
            private int top;
            private int right;
            private int bottom;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public String getChinese() {
                return chinese;
            }

            public void setChinese(String chinese) {
                this.chinese = chinese;
            }

            public String getEnglish() {
                return english;
            }

            public void setEnglish(String english) {
                this.english = english;
            }

            public int getLeft() {
                return left;
            }

            public void setLeft(int left) {
                this.left = left;
            }

            public int getTop() {
                return top;
            }

            public void setTop(int top) {
                this.top = top;
            }

            public int getRight() {
                return right;
            }

            public void setRight(int right) {
                this.right = right;
            }

            public int getBottom() {
                return bottom;
            }

            public void setBottom(int bottom) {
                this.bottom = bottom;
            }
        }
    }
}
