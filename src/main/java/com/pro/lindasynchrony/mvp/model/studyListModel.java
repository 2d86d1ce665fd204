package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.Setting.SettingContract;

import java.util.HashMap;
import java.util.Map;

/**
 * It implements SettingContract.Model, so its only request is the logout post, identical to
 * SettingModel.LogOut.
 */
public class studyListModel extends BaseModel implements SettingContract.Model {

    public studyListModel(Handler handler) {
        super(handler);
    }


    @Override
    public void LogOut(String userKey) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        sendPostHashMap(map, "/account/logout");
    }
}
