/*
 * Presenter for MyFragment that sends profile reads and edits to a MyModel and routes the replies
 * back to the fragment. Both request methods forward their strings unchanged. modelResponse
 * matches the url entry against the info path and the change-info path. It then calls the view
 * with the payload on what 1, or shows the error text on what 2.
 */
package com.pro.lindasynchrony.Fragment.My;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.Fragment.MyFragment;
import com.pro.lindasynchrony.mvp.model.MyModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class MyPresenter extends BasePresenter<MyModel, MyFragment> {

    public MyPresenter(MyFragment mView) {
        super(mView);
    }

    @Override
    public MyModel binModel(Handler handler) {
        return new MyModel(handler);
    }

    @Override
    public void modelResponse(Message message) {
        // A message must carry a url entry in its data bundle, and unknown paths or codes are
        // dropped.
        String url=message.getData().get("url").toString();
        // what: 1 成功, 2 失败
        switch (url) {
            case "/account/info":
                switch (message.what) {
                    case 1:
                        mView.getUsersInfo(message.obj);
                        break;
                    case 2:
                        // Both failure branches pass only the error text, with no url.
                        mView.showMessage(message.obj.toString());
                        break;
                }
                break;
            case "/account/change_info":
                switch (message.what) {
                    case 1:
                        mView.showChangClass(message.obj);
                        break;
                    case 2:
                        mView.showMessage(message.obj.toString());
                        break;
                }
                break;
        }
    }

    /**
     * All five fields are sent together in one request, so there is no update of a single field
     * here.
     */
    public void changeClass(String userKey, String name,String sex,String image,String grade) {
        mModel.changeClass(userKey,name,sex,image,grade);
    }

    public void getUserMsg(String userKey) {
        mModel.getUserMsg(userKey);
    }



}
