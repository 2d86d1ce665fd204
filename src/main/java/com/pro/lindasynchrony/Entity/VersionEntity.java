/*
 * Maps the version-check response: data gives the latest version, its address and the release
 * notes, all as strings.
 */
package com.pro.lindasynchrony.Entity;

/**
 * 版本检查 (/version/get_version)
 */
public class VersionEntity extends requesSuccessfulEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Version kept as text. A plain string comparison puts "1.10" before "1.9", so the
         * dot-separated parts have to be compared as numbers.
         */
        private String version;
        private String version_url;
        private String code; //更新说明

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersion_url() {
            return version_url;
        }

        public void setVersion_url(String version_url) {
            this.version_url = version_url;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
