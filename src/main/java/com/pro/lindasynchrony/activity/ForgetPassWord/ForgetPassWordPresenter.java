/*
 * Connects the forgot-password screen to ForgetPassWordModel. The activity calls getCode or
 * updatePassWordMethod, which forward to the model built in binModel with the presenter's Handler.
 * The model's replies come back as Messages in modelResponse. Each reply is sorted first by the
 * "url" string in its data bundle and then by msg.what: 1 hands msg.obj to a result callback, and
 * 2 passes its text to erro.
 */
package com.pro.lindasynchrony.activity.ForgetPassWord;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.activity.ForgetPasswordActivity;
import com.pro.lindasynchrony.mvp.model.ForgetPassWordModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class ForgetPassWordPresenter extends BasePresenter<ForgetPassWordModel,ForgetPasswordActivity> {

    public ForgetPassWordPresenter(ForgetPasswordActivity view) {
        super(view);
    }

    @Override
    public ForgetPassWordModel binModel(Handler mH) {
        return new ForgetPassWordModel(mH);
    }

    @Override
    public void modelResponse(Message msg) {
        // Every message must carry a "url" entry, or toString throws a NullPointerException. Other
        // paths, or a what other than 1 or 2, are ignored.
        String url=msg.getData().get("url").toString();
        switch (url){
            case "/phone/get_code":
                switch (msg.what){
                    case 1:

                        mView.getCodeStatus(msg.obj);

                        break;
                    case 2:

                        mView.erro(msg.obj.toString());

                        break;
                }

                break;
            case "/account/chpwd":
                switch (msg.what){
                    case 1:

                        mView.updateResponse(msg.obj);

                        break;
                    case 2:

                        // Failures of both requests go to the same erro callback, so the view
                        // cannot tell from the call alone which request failed.
                        mView.erro(msg.obj.toString());

                        break;
                }


                break;
        }

    }

    public void updatePassWordMethod(String phone,String pwd,String code){
        mModel.updateLoginPassWord(phone,pwd,code);
    }

    public void getCode(String phone){
        mModel.getCode(phone);
    }

}
