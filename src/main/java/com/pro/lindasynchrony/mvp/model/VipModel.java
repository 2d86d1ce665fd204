/*
 * Builds the VIP tab's one request, a page of products of one type from /products/get_lists. The
 * map has no userkey, and VipOpenModel.productList builds the identical map.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.Fragment.Vip.VipContract;

import java.util.HashMap;
import java.util.Map;

public class VipModel extends BaseModel implements VipContract.Model {

    public VipModel(Handler handler) {
        super(handler);
    }



    @Override
    public void productList(String type,String page, String limit) {
        Map<String,String> map = new HashMap<>();
        map.put("type",type);
        map.put("page",page);
        map.put("limit",limit);
        sendPostHashMap(map, "/products/get_lists");
    }
}
