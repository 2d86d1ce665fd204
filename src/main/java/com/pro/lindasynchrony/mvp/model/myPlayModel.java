/*
 * Requests pages of /course/my_play by type and removes an entry through /course/delete_click,
 * both via BaseModel's sendPostHashMap with a fresh map per call.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.myPlayList.myPlayContract;

import java.util.HashMap;
import java.util.Map;

public class myPlayModel extends BaseModel implements myPlayContract.Model {

    public myPlayModel(Handler handler) {
        super(handler);
    }


    @Override
    public void getMyPlayList(String userKey,String type, String page, String limit) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("type",type);
        map.put("page",page);
        map.put("limit",limit);
        sendPostHashMap(map, "/course/my_play");
    }

    @Override
    public void deletLsListItem(String userKey, String itemId) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        // itemId is stored under course_id, not under ids as in the bookrack and favorite
        // removals.
        map.put("course_id",itemId);
        sendPostHashMap(map, "/course/delete_click");
    }
}
