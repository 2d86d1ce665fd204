/*
 * Drives the login screen by sending its actions to LoginModel and sending the replies back to
 * LoginActivity. passWordLogin, phoneLogin and getCode only forward to mModel. Results arrive
 * later as Handler messages in modelResponse, which sorts them by the bundle's "url" path and by
 * msg.what. For example, a message with url "/account/login" and what 1 reaches Login with its
 * obj. The same url with what 2 reaches loginResponse as text.
 */
package com.pro.lindasynchrony.activity.Login;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.activity.LoginActivity;
import com.pro.lindasynchrony.mvp.model.LoginModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginModel,LoginActivity> {

    public LoginPresenter(LoginActivity view) {
        super(view);
    }

    @Override
    public LoginModel binModel(Handler mH) {
        return new LoginModel(mH);
    }

    @Override
    public void modelResponse(Message msg) {
        // A message without a "url" entry fails here with a NullPointerException. Paths other than
        // the two cases reach default and are dropped.
        String url=msg.getData().get("url").toString();
        switch (url){
            case "/account/login":
                switch (msg.what){
                    case 1:

                        mView.Login(msg.obj);
                        break;
                    case 2:

                        mView.loginResponse(msg.obj.toString());
                        break;
                }
                break;
            case "/phone/get_code":
                switch (msg.what){
                    case 1:

                        mView.getCodeStatus(msg.obj);
                        break;
                    case 2:

                        // A failed code request reports through loginResponse, the same callback
                        // used for a failed login.
                        mView.loginResponse(msg.obj.toString());
                        break;
                }
                break;
            default:
                break;
        }
    }

    public void passWordLogin(String phone,String pwd){
        mModel.passWordLogin(phone,pwd);
    }

    public void phoneLogin(String phone,String code){
        mModel.phoneLogin(phone, code);
    }

    public void getCode(String phone){
        mModel.getCode(phone);
    }
}
