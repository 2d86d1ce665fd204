/*
 * Turns a logout into a userkey map and passes it with /account/logout to BaseModel's
 * sendPostHashMap. buyBookListModel, changeClassModel, mBuyListModel and studyListModel repeat the
 * same method.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.Setting.SettingContract;

import java.util.HashMap;
import java.util.Map;

public class SettingModel extends BaseModel implements SettingContract.Model {

    public SettingModel(Handler handler) {
        super(handler);
    }


    @Override
    public void LogOut(String userKey) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        sendPostHashMap(map, "/account/logout");
    }
}
