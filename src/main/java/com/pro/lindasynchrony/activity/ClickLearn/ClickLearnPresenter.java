/*
 * Turns the model's reply messages into calls on ClickLearnActivity and passes the activity's
 * three requests on to ClickLearnModel. The model is built from the handler given to binModel.
 * Each reply reaches modelResponse as a Message: its "url" data entry selects the request it
 * answers, and its what code selects success or error.
 */
package com.pro.lindasynchrony.activity.ClickLearn;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.mvp.model.ClickLearnModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class ClickLearnPresenter extends BasePresenter<ClickLearnModel, ClickLearnActivity> {
    public ClickLearnPresenter(ClickLearnActivity clickLearnActivity) {
        super(clickLearnActivity);
    }

    @Override
    public ClickLearnModel binModel(Handler handler) {
        return new ClickLearnModel(handler);
    }

    @Override
    public void modelResponse(Message message) {
        // The data bundle must contain "url"; a message without it throws a NullPointerException
        // when toString is called on the missing value.
        String url = message.getData().get("url").toString();
        switch (url) {
            case "/course/click_to_video":
                // A what of 1 hands the raw obj to the matching view method, and a what of 2 shows
                // obj's text as a message. For example, "/course/get_click_lists" with what 2 and
                // obj "timeout" calls showMessage("timeout"). Any other code, or a url matching
                // none of the three cases, is ignored.
                switch (message.what) {
                    case 1:
                        mView.showTbVedio(message.obj);
                        break;
                    case 2:
                        mView.showMessage(message.obj.toString());
                        break;

                }
                break;
            case "/book/get_lists_by_ids":
                switch (message.what) {
                    case 1:
                        mView.getBook(message.obj);
                        break;
                    case 2:
                        mView.showMessage(message.obj.toString());
                        break;

                }
                break;
            case "/course/get_click_lists":
                switch (message.what) {
                    case 1:
                        mView.showStatus(message.obj);
                        break;
                    case 2:
                        mView.showMessage(message.obj.toString());
                        break;
                }
                break;
        }
    }

    public void getBook(String token, String ids) {
        mModel.getBookById(token, ids);
    }

    public void getClickLists(String token, String book_id) {
        mModel.getClickLists(token, book_id);
    }

    public void getTbVideo(String token, String course_id) {
        mModel.getTbVideo(token, course_id);
    }
}
