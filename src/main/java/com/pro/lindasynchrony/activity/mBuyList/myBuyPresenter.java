/*
 * Connects myBuyActivity with myBuyModel. getMyBuyList forwards the request, and replies delivered
 * on the main thread are routed by the "url" in the message data. Only /order/get_lists is
 * handled: on success msg.obj goes to showStatus, and on failure its text goes to showMessage.
 * Replies for any other url are dropped.
 */
package com.pro.lindasynchrony.activity.mBuyList;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.mvp.model.myBuyModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class myBuyPresenter extends BasePresenter<myBuyModel, myBuyActivity> {
    public myBuyPresenter(myBuyActivity activity) {
        super(activity);
    }

    @Override
    public myBuyModel binModel(Handler handler) {
        return new myBuyModel(handler);
    }

    // msg.what: 1 = success, 2 = error
    @Override
    public void modelResponse(Message msg) {
        switch (msg.getData().get("url").toString()) {
            case "/order/get_lists":
                switch (msg.what) {
                    case 1:
                        mView.showStatus(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
        }
    }

    public void getMyBuyList(String token, String orderStatus, String type, String page, String limit) {
        mModel.getMyBuyList(token, orderStatus, type, page, limit);
    }
}
