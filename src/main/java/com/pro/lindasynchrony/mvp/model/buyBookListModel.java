/*
 * Serves SettingContract and buyBookListContract at once, and each method fills a fresh map for
 * BaseModel's sendPostHashMap.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.Setting.SettingContract;
import com.pro.lindasynchrony.activity.buyBookList.buyBookListContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Its logout post is identical to SettingModel.LogOut. The list is asked for under
 * /course/my_play, the path whose replies buyBookListPresenter routes.
 */
public class buyBookListModel extends BaseModel implements SettingContract.Model, buyBookListContract.Model {

    public buyBookListModel(Handler handler) {
        super(handler);
    }


    @Override
    public void LogOut(String userKey) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        sendPostHashMap(map, "/account/logout");
    }

    /**
     * The parameter order differs from the map: the fourth argument, token, is what goes under
     * userkey. A caller who passes a user key first would therefore send it as page.
     */
    @Override
    public void getMyBuyList(String page, String limit, String type, String token) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",token);
        map.put("type",type);
        map.put("page",page);
        map.put("limit",limit);
        sendPostHashMap(map, "/course/my_play");
    }
}
