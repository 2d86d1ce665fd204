/*
 * Presenter for CurriculumFragment that asks a CurriculumModel for category lists and sends the
 * replies back to the fragment. getFenlei forwards its four strings unchanged to the model. When a
 * reply comes back, modelResponse reads the endpoint path from the message and acts only on the
 * category path, handing over the payload on success or the path and error text on failure.
 */
package com.pro.lindasynchrony.Fragment.Curriculum;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.Fragment.CurriculumFragment;
import com.pro.lindasynchrony.mvp.model.CurriculumModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class Curriculum1Presenter extends BasePresenter<CurriculumModel, CurriculumFragment> {

    public Curriculum1Presenter(CurriculumFragment mView) {
        super(mView);
    }

    @Override
    public CurriculumModel binModel(Handler handler) {
        return new CurriculumModel(handler);
    }

    @Override
    public void modelResponse(Message message) {
        // Each message must carry a url entry in its data bundle, and any path other than the
        // category one is ignored.
        String url=message.getData().get("url").toString();
        switch (url) {
            case "/category/get_lists_by_app":
                // what: 1 成功, 2 失败
                switch (message.what) {
                    case 1:
                        mView.getFenlei(message.obj);
                        break;
                    case 2:
                        mView.showMessage(url,message.obj.toString());
                        break;
                }
                break;
        }
    }


    /*分类*/
    public void getFenlei(String userkey,String category_id,String s_type,String top_num){
        mModel.getCategoryLists(userkey,category_id,s_type,top_num);
    }

}
