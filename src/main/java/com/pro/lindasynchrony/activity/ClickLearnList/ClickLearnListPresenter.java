/*
 * Routes model replies back to the activity by request path and result code, and forwards the
 * activity's three requests to ClickLearnListModel unchanged.
 */
package com.pro.lindasynchrony.activity.ClickLearnList;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.mvp.model.ClickLearnListModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public  class ClickLearnListPresenter extends BasePresenter<ClickLearnListModel,ClickLearnListActivity> {
    public ClickLearnListPresenter(ClickLearnListActivity view) {
        super(view);
    }

    @Override
    public ClickLearnListModel binModel(Handler handler) {
        return new ClickLearnListModel(handler);
    }

    // msg.what：1 成功，2 失败
    @Override
    public void modelResponse(Message msg) {
        // The url entry in the message data selects the handler and must be present. An unknown
        // path, or a what value other than 1 or 2, is ignored.
        switch (msg.getData().get("url").toString()){
            case "/book/get_lists":
                switch (msg.what) {
                    case 1:
                        mView.getBookData(msg.obj);
                        break;
                    case 2:
                        // Only list failures use the two-argument showMessage, which also closes
                        // the refresh indicators and steps back the page; the other two paths use
                        // the one-argument form.
                        mView.showMessage(msg.getData().get("url").toString(),msg.obj.toString());
                        break;
                }
                break;
            case "/course/down_click_book":
                switch (msg.what) {
                    case 1:
                        mView.showDownLoadUrl(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
            case "/account/add_bookrack":
                switch (msg.what) {
                    case 1:
                        mView.showBookaddOK(msg.obj);
                         break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
        }
    }
    /**
     * The activity calls this for both refresh and load-more, and the reply comes back through
     * modelResponse under "/book/get_lists".
     */
    public void getTuij(String token, String category_id, String s_type, String page, String limit,String attr){
        mModel.booList(token,  category_id,  s_type,  page,  limit, attr);
    }
    public void downLoadUrl(String token, String id){
        mModel.downLoadUrl(token,id);
    }
    public void addBookList(String token, String bookid){
        mModel.addBookList(token,bookid);
    }
}
