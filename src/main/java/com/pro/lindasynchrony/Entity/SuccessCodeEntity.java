/*
 * Maps two simple responses whose data holds only a result flag string. It is tested by its last
 * character, so check for null before calling endsWith.
 */
package com.pro.lindasynchrony.Entity;

/**
 * 验证码、退出登录 (/phone/get_code, /account/logout)
 */
public class SuccessCodeEntity extends requesSuccessfulEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String result; //以1结尾是成功

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
