/*
 * Connects studyListActivity to studyListModel. getBuyList passes a request to the model, and
 * modelResponse sorts the model's handler messages by url and result code into view calls.
 */
package com.pro.lindasynchrony.activity.studyList;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.mvp.model.studyListModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class studyListPresenter extends BasePresenter<studyListModel, studyListActivity> {
    public studyListPresenter(studyListActivity mView) {
        super(mView);
    }

    @Override
    public studyListModel binModel(Handler mHanlder) {
        return new studyListModel(mHanlder);
    }

    @Override
    public void modelResponse(Message message) {
        // Every message must carry a url entry in its data, or toString fails; urls other than
        // /course/my_play are ignored.
        switch (message.getData().get("url").toString()) {
            case "/course/my_play":
                // what 1 passes obj to showStatus and 2 passes its text to showMessage; other
                // codes are dropped.
                switch (message.what) {

                    case 1:
                        mView.showStatus(message.obj);

                        break;
                    case 2:
                        mView.showMessage(message.obj.toString());
                        //加载失败

                        break;
                }
                break;
        }
    }

    public void getBuyList(String token, String book_id, String page, String limit) {
        mModel.getMyBuyList(token, book_id, page, limit);
    }
}
