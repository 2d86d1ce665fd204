/*
 * Passes the profile screen's grade change and its account-info lookup as parameter maps through
 * BaseModel's sendPostHashMap.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.Fragment.My.MyContract;

import java.util.HashMap;
import java.util.Map;

public class MyModel extends BaseModel implements MyContract.Model {

    public MyModel(Handler handler) {
        super(handler);
    }


    @Override
    public void changeClass(String userKey, String name, String sex, String image, String grade) {
        Map<String,String> map = new HashMap<>();
        // This map carries userkey and grade to /account/change_info; TakePhotoModel.changeClass
        // sends the nick_name, image and sex fields to that same path.
        map.put("userkey",userKey);
        map.put("grade",grade);
        sendPostHashMap(map, "/account/change_info");
    }

    @Override
    public void getUserMsg(String userKey) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        sendPostHashMap(map, "/account/info");
    }
}
