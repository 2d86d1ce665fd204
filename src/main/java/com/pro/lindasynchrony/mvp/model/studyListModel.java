/*
 * Serves SettingContract and studyListContract together, filling a new map per call for
 * BaseModel's sendPostHashMap.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.Setting.SettingContract;
import com.pro.lindasynchrony.activity.studyList.studyListContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Its logout post is identical to SettingModel.LogOut. The list is asked for under
 * /course/my_play, the path whose replies studyListPresenter routes.
 */
public class studyListModel extends BaseModel implements SettingContract.Model, studyListContract.Model {

    public studyListModel(Handler handler) {
        super(handler);
    }


    @Override
    public void LogOut(String userKey) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        sendPostHashMap(map, "/account/logout");
    }

    /**
     * The token argument goes under userkey. book_id takes the place of the type field that
     * myPlayModel and buyBookListModel send to the same /course/my_play path, and page and limit
     * pass through unchecked.
     */
    @Override
    public void getMyBuyList(String token, String book_id, String page, String limit) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",token);
        map.put("book_id",book_id);
        map.put("page",page);
        map.put("limit",limit);
        sendPostHashMap(map, "/course/my_play");
    }
}
