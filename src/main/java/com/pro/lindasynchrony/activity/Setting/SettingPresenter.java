/*
 * Connects SettingActivity to SettingModel for logging out. logOut hands the token to mModel. The
 * reply arrives in modelResponse tagged with "/account/logout". A what of 1 passes obj to
 * showStatus, and a what of 2 passes its text to showMessage.
 */
package com.pro.lindasynchrony.activity.Setting;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.activity.SettingActivity;
import com.pro.lindasynchrony.mvp.model.SettingModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class SettingPresenter extends BasePresenter<SettingModel,SettingActivity>{


    public SettingPresenter(SettingActivity view) {
        super(view);
    }

    @Override
    public SettingModel binModel(Handler mH) {
        return new SettingModel(mH);
    }

    @Override
    public void modelResponse(Message msg) {
        // Any other path, or a message with no "url" entry (which throws), never reaches the view.
        String url=msg.getData().get("url").toString();
        switch (url){
            case "/account/logout":
                switch (msg.what){
                    case 1:
                        mView.showStatus(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
            default:
                break;
        }
    }

    public void logOut(String token){
        mModel.LogOut(token);
    }
}
