/*
 * Presenter for curriculumItemFragment that sends book-list and add-to-shelf requests through a
 * CurriculumModel and routes the replies back to the fragment. The request methods pass their
 * strings straight to the model. In modelResponse, the message's url entry picks the endpoint
 * branch and its what code picks success or failure. Any other path or code is dropped without
 * effect.
 */
package com.pro.lindasynchrony.Fragment.Curriculum;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.Fragment.curriculumItemFragment;
import com.pro.lindasynchrony.mvp.model.CurriculumModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class CurriculumPresenter extends BasePresenter<CurriculumModel, curriculumItemFragment> {

    public CurriculumPresenter(curriculumItemFragment mView) {
        super(mView);
    }

    @Override
    public CurriculumModel binModel(Handler handler) {
        return new CurriculumModel(handler);
    }

    @Override
    public void modelResponse(Message message) {
        // The data bundle must hold a url entry, because that entry names the endpoint that
        // produced this reply.
        String url=message.getData().get("url").toString();
        // what: 1 成功, 2 失败
        switch (url) {
            case "/book/get_lists":
                switch (message.what) {
                    case 1:
                        mView.getBookData(message.obj);
                        break;
                    case 2:
                        mView.showMessage(url,message.obj.toString());
                        break;
                }
                break;
            // On success the raw reply object goes to showBookaddOK, and the fragment decides how
            // to read it.
            case "/account/add_bookrack":
                switch (message.what) {
                    case 1:
                        mView.showBookaddOK(message.obj);
                        break;
                    case 2:
                        // Unlike the book-list branch, the failure text is passed here without the
                        // url.
                        mView.showMessage(message.obj.toString());
                        break;
                }
                break;
        }
    }

    /*推荐*/
    public void getTuij(String userkey,String category_id,String s_type,String page,String limit,String attr){
        // page and limit are forwarded as strings without parsing, so the caller formats them.
        mModel.booList(userkey,category_id,s_type,page,limit,attr);
    }

    /*书籍加入书架*/
    public void addBookList(String userkey,String book_id){
        // userkey and book_id are forwarded unchanged, with no empty or null check at this level.
        mModel.addBookList(userkey,book_id);
    }


}
