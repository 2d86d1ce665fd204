/*
 * Connects the purchased-books screen to buyBookListModel. getBuyList passes a request to the
 * model. modelResponse routes replies for "/course/my_play" to the view by status code.
 */
package com.pro.lindasynchrony.activity.buyBookList;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.mvp.model.buyBookListModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class buyBookListPresenter extends BasePresenter<buyBookListModel, buyBookListActivity>{
    public buyBookListPresenter(buyBookListActivity mView) {
        super(mView);
    }

    @Override
    public buyBookListModel binModel(Handler handler) {
        return new buyBookListModel(handler);
    }

    @Override
    public void modelResponse(Message msg) {
        // The Message's data bundle must carry a "url" entry, or this line throws.
        String url = msg.getData().get("url").toString();
        switch (url) {
            case "/course/my_play":
                // what 1 means success and what 2 means failure; other codes, and other URLs, are
                // ignored.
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

    /**
     * The arguments are reordered for the model: token comes first here but last in getMyBuyList.
     * For example, getBuyList("t", "1", "20", "x") calls getMyBuyList("1", "20", "x", "t").
     */
    public void getBuyList(String token, String page, String limit, String type) {
        mModel.getMyBuyList(page, limit, type, token);
    }


}
