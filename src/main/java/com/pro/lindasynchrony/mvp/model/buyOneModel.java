/*
 * Builds the single-purchase requests: creating an order at /order/add, paying it, switching its
 * payment method, and fetching books by ids. The three order methods match VipOpenModel's key for
 * key, so a change to the order fields there has to be repeated here to keep both in step.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.buyOne.buyOneContract;
import com.pro.lindasynchrony.utils.Utility;

import java.util.HashMap;
import java.util.Map;

public class buyOneModel extends BaseModel implements buyOneContract.Model {

    public buyOneModel(Handler handler) {
        super(handler);
    }

    @Override
    public void orderList(String userKey, String products, String paymentCode, String openId,String type) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("products",products);
        if (Utility.isNotNull(paymentCode)){
            map.put("payment_code",paymentCode);
        }
        if (Utility.isNotNull(openId)){
            map.put("openid",openId);
        }
        // type is added after the optional fields, but HashMap keeps no insertion order, so its
        // position has no effect on the map.
        map.put("type",type);
        sendPostHashMap(map, "/order/add");
    }

    @Override
    public void orderPay(String userKey, String orderNo, String openId) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("order_no",orderNo);
        if (Utility.isNotNull(openId)){
            map.put("openid",openId);
        }
        sendPostHashMap(map, "/order/pay");
    }

    @Override
    public void changePayment(String userKey, String orderNo,String paymentCode, String openId) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("order_no",orderNo);
        // If neither paymentCode nor openId passes the check, only userkey and order_no are sent.
        if (Utility.isNotNull(paymentCode)){
            map.put("payment_code",paymentCode);
        }
        if (Utility.isNotNull(openId)){
            map.put("openid",openId);
        }
        sendPostHashMap(map, "/order/change_payment");
    }

    @Override
    public void getBookById(String userKey, String ids) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("ids",ids);
        sendPostHashMap(map, "/book/get_lists_by_ids");
    }
}
