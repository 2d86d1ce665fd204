/*
 * Maps the account responses that return a user profile: data carries the user key, phone, display
 * and membership fields, all as strings. The whole object is stored as JSON and read back, so
 * changing a field name also changes the stored JSON, and copies saved before the change no longer
 * match it.
 */
package com.pro.lindasynchrony.Entity;

/**
 * 用户信息 (/account/register, /account/login, /account/info, /account/chpwd)
 * 整个对象以JSON保存在 usersMsg 里, 再读回来
 */
public class UserMsgEntity extends requesSuccessfulEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String userkey;
        private String phone;
        private String nick_name;
        private String image;
        private String sex; //1男 2女
        private String grade;
        private String member_class;
        private String date_end; //会员到期时间, 秒

        public String getUserkey() {
            return userkey;
        }

        public void setUserkey(String userkey) {
            this.userkey = userkey;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getMember_class() {
            return member_class;
        }

        public void setMember_class(String member_class) {
            this.member_class = member_class;
        }

        /**
         * The value counts seconds, so multiply by 1000 for a millisecond time; for example
         * "1700000000" becomes 1700000000000. Parse it as a long, because the millisecond value
         * exceeds the int range.
         */
        public String getDate_end() {
            return date_end;
        }

        public void setDate_end(String date_end) {
            this.date_end = date_end;
        }
    }
}
