/*
 * Declares the model requests for uploading a file with a token and type, and for sending
 * nickname, image, sex and phone, plus the view callbacks for their results.
 */
package com.pro.lindasynchrony.activity.TakePhoto;

import java.io.File;

public interface TakePhotoContract {
    interface Model {
        void upFile(String token,File file,String type);
        void changeClass(String token,String nickname,String image,
                         String sex,String phone);
    }
    interface  View{
        void showStatus(Object object);
        void showMessage(String msg);
        void updateOK(Object object);
    }
}
