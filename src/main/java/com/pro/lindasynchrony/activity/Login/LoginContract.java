/*
 * Declares the login model requests (by password, by phone code, or fetching a code) and the view
 * callbacks that receive their results.
 */
package com.pro.lindasynchrony.activity.Login;

public interface LoginContract {
    interface Model {

        void passWordLogin(String phone, String pwd);

        void phoneLogin(String phone, String code);

        void getCode(String phone);
    }

    interface View {

        void Login(Object object);
        void loginResponse(String msg);
        void getCodeStatus(Object object);
    }
}
