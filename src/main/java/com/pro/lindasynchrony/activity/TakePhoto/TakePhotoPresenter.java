/*
 * Joins TakePhotoTTXActivity to TakePhotoModel for file upload and profile change. upFile and
 * updateMessage forward to mModel. Replies come back in modelResponse, keyed by the bundle's "url"
 * and by what. Replies under "/uploads/oss_upload" go to showStatus on 1. Replies under
 * "/account/change_info" go to updateOK on 1. Either path on 2 goes to showMessage.
 */
package com.pro.lindasynchrony.activity.TakePhoto;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.activity.TakePhotoTTXActivity;
import com.pro.lindasynchrony.mvp.model.TakePhotoModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

import java.io.File;

public class TakePhotoPresenter extends BasePresenter<TakePhotoModel,TakePhotoTTXActivity> {

    public TakePhotoPresenter(TakePhotoTTXActivity view) {
        super(view);
    }

    @Override
    public TakePhotoModel binModel(Handler mH) {
        return new TakePhotoModel(mH);
    }

    @Override
    public void modelResponse(Message msg) {
        // The "url" entry is required in every message; without it toString throws. Unknown paths
        // fall to default.
        String url=msg.getData().get("url").toString();
        switch (url) {
            case "/uploads/oss_upload":
                switch (msg.what) {
                    case 1:
                        mView.showStatus(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
            case "/account/change_info":
                switch (msg.what){
                    case 1:
                        mView.updateOK(msg.obj);
                        break;
                    case 2:
                        // Both requests share showMessage for what 2, so an error's text is its
                        // only clue to its source.
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
            default:
                break;
        }
    }

    public void upFile(String token, File file, String type){
        mModel.upFile(token,file,type);
    }

    /**
     * Passes the fields through unchanged to changeClass, in the order the model declares.
     */
    public void updateMessage(String token,String nickname,String image
            ,String sex,String phone){

        mModel.changeClass(token,nickname,image,sex,phone);
    }
}
