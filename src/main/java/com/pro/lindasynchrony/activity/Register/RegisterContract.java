/*
 * Declares the sign-up model requests (register with phone, password and code, or fetch a code)
 * and the view callbacks for their results.
 */
package com.pro.lindasynchrony.activity.Register;

public interface RegisterContract {
    interface Model{

        void registerMethod(String phone,String pwd,String code);
        void getCodeMethod(String phone);
    }
    interface View{

        void register(Object object);
        void getCode(Object object);
        void registerMsg(String msg);

    }
}
