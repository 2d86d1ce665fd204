/*
 * Maps the display-switch response, whose data carries a single app_version string; it arrives as
 * text and is null when absent.
 */
package com.pro.lindasynchrony.Entity;

/**
 * 审核开关 (/conf/get_show)
 */
public class isShowEntity extends requesSuccessfulEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String app_version;

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }
    }
}
