/*
 * Handles two tasks: a file upload through BaseModel's sendFileUp, and a profile update that
 * builds two maps, one for /account/change_info and one for /user/UpdateUser. In both maps, each
 * optional field is added only when Utility.isNotNull accepts its value.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.TakePhoto.TakePhotoContract;
import com.pro.lindasynchrony.utils.Utility;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TakePhotoModel extends BaseModel implements TakePhotoContract.Model {

    public TakePhotoModel(Handler handler) {
        super(handler);
    }

    @Override
    public void upFile(String token, File file,String type) {
        // sendFileUp takes the path first, then the file, then the token.
        sendFileUp("/uploads/oss_upload" , file,token);
    }

    @Override
    public void changeClass(String userKey, String nickName, String image, String sex,String phone) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        if (Utility.isNotNull(nickName)){
            map.put("nick_name",nickName);
        }
        if (Utility.isNotNull(image)){
            map.put("image",image);
        }
        if (Utility.isNotNull(sex)){
            map.put("sex",sex);
        }
        sendPostHashMap(map, "/account/change_info");

        // The second map renames fields and adds phone: nickName becomes name and image becomes
        // headImage. For example, if only nickName passes the check, change_info gets userkey and
        // nick_name, while UpdateUser gets just name; if nothing passes, the session map is still
        // sent empty.
        Map<String,String> session = new HashMap<>();
        if (Utility.isNotNull(phone)){
            session.put("phone",phone);
        }
        if (Utility.isNotNull(nickName)){
            session.put("name",nickName);
        }
        if (Utility.isNotNull(sex)){
            session.put("sex",sex);
        }
        if (Utility.isNotNull(image)){
            session.put("headImage",image);
        }

        sendPostHashMap(1,session,"/user/UpdateUser");
    }
}
