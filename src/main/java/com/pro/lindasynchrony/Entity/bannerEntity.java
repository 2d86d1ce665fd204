/*
 * Maps the home banner response as a bare data array. Each slide pairs an image address with a
 * link and a title, all strings that stay null when omitted.
 */
package com.pro.lindasynchrony.Entity;

import java.util.List;

/**
 * 首页广告 (/ad/get_ad)
 */
public class bannerEntity extends requesSuccessfulEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String url; //图片地址
        /**
         * Target of the slide, separate from the image url above.
         */
        private String link;
        private String title;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
