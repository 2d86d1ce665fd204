/*
 * Connects the downloaded-books screen to bookListDdModel. booList passes a request on to the
 * model. modelResponse receives the model's Message and routes replies for "/book/get_lists" to
 * the view.
 */
package com.pro.lindasynchrony.activity.bookListDd;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.mvp.model.bookListDdModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class bookListDdPresenter extends BasePresenter<bookListDdModel, bookListDdActivity> {
    public bookListDdPresenter(bookListDdActivity mView) {
        super(mView);
    }

    @Override
    public bookListDdModel binModel(Handler handler) {
        return new bookListDdModel(handler);
    }

    @Override
    public void modelResponse(Message msg) {
        // The Message's data bundle must carry a "url" entry; without it, toString is called on
        // null and throws.
        String url = msg.getData().get("url").toString();
        switch (url) {
            case "/book/get_lists":
                // what 1 sends the reply object to showStatus, and what 2 sends its text to
                // showMessage. Any other code or URL is ignored.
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
     * 获取课本数据
     *
     * @param categoryId
     * @param type
     * @param page
     * @param limit
     * @param attr
     */
    public void booList(String token, String categoryId, String type, String page, String limit, String attr) {
        // Passes all arguments straight to the model in the same order; the reply comes back later
        // through modelResponse.
        mModel.booList(token, categoryId, type, page, limit, attr);
    }

}
