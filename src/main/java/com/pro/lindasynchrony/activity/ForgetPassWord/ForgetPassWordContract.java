/*
 * Declares the forgot-password model requests (change the login password with a code, request a
 * code) and the view callbacks that receive their results.
 */
package com.pro.lindasynchrony.activity.ForgetPassWord;

public interface ForgetPassWordContract {
    interface Model{
        void updateLoginPassWord(String phone, String pwd, String code);
        void getCode(String phone);
    }
    interface View{
        void updateResponse(Object object);
        void getCodeStatus(Object object);
        void erro(String msg);
    }
}
