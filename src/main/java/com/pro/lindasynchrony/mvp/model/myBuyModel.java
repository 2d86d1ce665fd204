/*
 * Fetches the user's orders from /order/get_lists a page at a time, filtered by order_status and
 * type, and looks up books by ids. Both requests go through BaseModel's sendPostHashMap.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.mBuyList.myBuyContract;

import java.util.HashMap;
import java.util.Map;

public class myBuyModel extends BaseModel implements myBuyContract.Model {

    public myBuyModel(Handler handler) {
        super(handler);
    }

    @Override
    public void getMyBuyList(String userKey, String orderStatus, String type, String page, String limit) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("order_status",orderStatus);
        map.put("type",type);
        map.put("page",page);
        map.put("limit",limit);
        sendPostHashMap(map, "/order/get_lists");
    }

    @Override
    public void getBookById(String userKey,String ids) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("ids",ids);
        sendPostHashMap(map, "/book/get_lists_by_ids");

    }
}
