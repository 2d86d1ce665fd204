/*
 * Declares the profile screen contract: fetch user info or change name, sex, image and grade, then
 * report the results or error text.
 */
package com.pro.lindasynchrony.Fragment.My;

public interface MyContract {
    interface View {
        void getUsersInfo(Object obj);
        void showChangClass(Object obj);
        void showMessage(String msg);
    }
    interface Model {
        void getUserMsg(String userKey);
        void changeClass(String userKey, String name, String sex, String image, String grade);
    }
}
