/*
 * Maps the upload response, whose data holds just the url string of the stored file; it is null
 * when the response omits it.
 */
package com.pro.lindasynchrony.Entity;

/**
 * 上传文件 (/uploads/oss_upload)
 */
public class UpFileEntity extends requesSuccessfulEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
