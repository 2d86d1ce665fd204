/*
 * Forwards the play-history activity's list and delete requests to myPlayModel and routes each
 * reply message back to the activity by its url and result code.
 */
package com.pro.lindasynchrony.activity.myPlayList;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.mvp.model.myPlayModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class myPlayPresenter extends BasePresenter<myPlayModel,myPlayActivity> {
    public myPlayPresenter(myPlayActivity activity) {
        super(activity);
    }

    @Override
    public myPlayModel binModel(Handler handler) {
        return new myPlayModel(handler);
    }

    @Override
    public void modelResponse(Message msg) {
        Bundle bundle = msg.getData();
        // url picks the request, /course/my_play or /course/delete_click; what 1 hands msg.obj to
        // the success callback, what 2 hands its text to showMessage, and anything else is
        // dropped.
        String url = bundle.get("url").toString();
        switch (url){
            case "/course/my_play":
                switch (msg.what){
                    case 1:
                        mView.showStatus(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
            case "/course/delete_click":
                switch (msg.what){
                    case 1:
                        mView.DelteStatus(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
        }
    }

    public void getPlayerList(String token, String status, String page, String size){
        mModel.getMyPlayList(token, status, page, size);
    }
    /**
     * The id passed here is the course id read at swipe start, not a list position.
     */
    public void deletVedio(String token,String id){
        mModel.deletLsListItem(token,id);
    }
}
