/*
 * Lists products, then creates, pays and changes payment on orders through /order/add, /order/pay
 * and /order/change_payment. In the order calls, userkey and the order fields are always put in
 * the map, while payment_code and openid are added only when Utility.isNotNull accepts them.
 * buyOneModel carries the same three order methods key for key.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.VipOpen.VipOpenContract;
import com.pro.lindasynchrony.utils.Utility;

import java.util.HashMap;
import java.util.Map;

public class VipOpenModel extends BaseModel implements VipOpenContract.Model {

    public VipOpenModel(Handler handler) {
        super(handler);
    }

    @Override
    public void productList(String type, String page, String limit) {
        Map<String,String> map = new HashMap<>();
        map.put("type",type);
        map.put("page",page);
        map.put("limit",limit);
        sendPostHashMap(map, "/products/get_lists");
    }

    @Override
    public void orderList(String userKey, String products, String paymentCode, String openId,String type) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("products",products);
        // For example, with paymentCode set and openId failing the check, the map holds userkey,
        // products, payment_code and type.
        if (Utility.isNotNull(paymentCode)){
            map.put("payment_code",paymentCode);
        }
        if (Utility.isNotNull(openId)){
            map.put("openid",openId);
        }

        map.put("type",type);
        sendPostHashMap(map, "/order/add");
    }

    @Override
    public void orderPay(String userKey, String orderNo, String openId) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("order_no",orderNo);
        // openid is the only optional entry in this map.
        if (Utility.isNotNull(openId)){
            map.put("openid",openId);
        }
        sendPostHashMap(map, "/order/pay");
    }

    /**
     * Uses the same keys as orderPay plus an optional payment_code, sent to /order/change_payment.
     */
    @Override
    public void changePayment(String userKey, String orderNo,String paymentCode, String openId) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("order_no",orderNo);
        if (Utility.isNotNull(paymentCode)){
            map.put("payment_code",paymentCode);
        }
        if (Utility.isNotNull(openId)){
            map.put("openid",openId);
        }
        sendPostHashMap(map, "/order/change_payment");
    }
}
