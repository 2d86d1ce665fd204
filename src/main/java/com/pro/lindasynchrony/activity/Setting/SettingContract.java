/*
 * Declares the token-based logout request and the two view callbacks for its result.
 */
package com.pro.lindasynchrony.activity.Setting;

public interface SettingContract {
    interface Model{
        void LogOut(String token);
    }
    interface View{
        void showStatus(Object object);
        void showMessage(String msg);
    }
}
