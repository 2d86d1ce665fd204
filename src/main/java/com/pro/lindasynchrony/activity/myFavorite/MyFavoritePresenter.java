/*
 * Forwards the favorites activity's list and delete requests to MyFavoriteModel and routes each
 * reply message back to the activity by request url and result code.
 */
package com.pro.lindasynchrony.activity.myFavorite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.mvp.model.MyFavoriteModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class MyFavoritePresenter extends BasePresenter<MyFavoriteModel,MyFavoriteActivity> {
    public MyFavoritePresenter(MyFavoriteActivity activity) {
        super(activity);
    }

    @Override
    public MyFavoriteModel binModel(Handler handler) {
        return new MyFavoriteModel(handler);
    }

    @Override
    public void modelResponse(Message msg) {
        Bundle bundle = msg.getData();
        // The url key of the message data picks the request; what 1 hands msg.obj to the success
        // callback, and what 2 hands its text to showMessage. Other urls or codes are dropped
        // without a call.
        String url = bundle.get("url").toString();
        switch (url){
            case "/account/favorites":
                switch (msg.what){
                    case 1:
                        mView.showStatus(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
            case "/account/remove_favorites":
                switch (msg.what){
                    case 1:
                        mView.deletSuccesful(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
        }
    }

    public void getMyshouC(String token, String type) {
        mModel.getMyshouC(token,type);
    }

    public void delet(String token, String id) {
        mModel.deletMysc(token,id);
    }
}
