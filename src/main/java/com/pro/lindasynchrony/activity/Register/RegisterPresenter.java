/*
 * Links SingupActivity to RegisterModel. registerMethod and getCodeMethod forward the user's input
 * to mModel. The asynchronous replies come back through modelResponse. Each Message is routed by
 * its "url" data entry, then by what: 1 delivers obj to register or getCode, and 2 delivers the
 * text to registerMsg.
 */
package com.pro.lindasynchrony.activity.Register;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.activity.SingupActivity;
import com.pro.lindasynchrony.mvp.model.RegisterModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class RegisterPresenter extends BasePresenter<RegisterModel,SingupActivity> {

    public RegisterPresenter(SingupActivity view) {
        super(view);
    }

    @Override
    public RegisterModel binModel(Handler mH) {
        return new RegisterModel(mH);
    }

    @Override
    public void modelResponse(Message msg) {
        // The "url" entry must be present in the message's data; a missing one causes a
        // NullPointerException on toString.
        String url=msg.getData().get("url").toString();
        switch (url){
            case "/account/register":
                switch (msg.what){
                    case 1:
                        mView.register(msg.obj);
                        break;
                    case 2:
                        mView.registerMsg(msg.obj.toString());
                        break;
                }
                break;
            case "/phone/get_code":
                switch (msg.what){
                    case 1:
                        mView.getCode(msg.obj);
                        break;
                    case 2:
                        // Errors from both requests share registerMsg, so the view shows them the
                        // same way.
                        mView.registerMsg(msg.obj.toString());
                        break;
                }
                break;
            default:
                break;
        }
    }

    public void registerMethod(String phone,String pwd,String code){
        mModel.registerMethod(phone, pwd, code);
    }

    public void getCodeMethod(String phone){
        mModel.getCodeMethod(phone);
    }
}
