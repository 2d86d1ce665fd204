/*
 * Starts payments through the two payment SDKs. wechatPay builds a PayReq from order fields the
 * caller got from the server and hands it to the app's shared WeChat API object. aliPay runs the
 * blocking Alipay call on a new thread and reports back on the UI thread. Only the Alipay path
 * reports its outcome in this class, by toast and by a pay-success event on the bus.
 */
package com.pro.lindasynchrony.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.pro.lindasynchrony.App;
import com.pro.lindasynchrony.EventBus.C;
import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.EventBus.EventBusUtil;
import com.pro.lindasynchrony.R;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

/**
 * 微信、支付宝支付
 */
public class PayUtils {

    private static final PayUtils singleton = new PayUtils();

    public static PayUtils getSingleton() {
        return singleton;
    }

    /**
     * 微信支付：参数来自服务器下单返回的paymentInfo，结果由WXPayEntryActivity接收
     */
    public void wechatPay(String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
        PayReq req = new PayReq();
        req.appId = App.getContext().getString(R.string.wx_app_id);
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        // A fixed value, not taken from the caller's parameters.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        // sendReq only hands the request over and returns before the payment is finished.
        App.getWXapi().sendReq(req);
    }

    /**
     * 支付宝支付：payV2会阻塞，放在子线程调用，结果回到主线程提示
     * resultStatus 9000 表示支付成功，发送支付成功事件
     */
    public void aliPay(final String orderInfo, final Activity activity) {
        // A new plain thread on every call; payV2 blocks until the user completes or leaves
        // payment, so it cannot run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // The true argument asks the SDK to show its own loading indicator.
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Putting the literal first means a missing resultStatus does not throw;
                        // any other status, including none, shows the memo text instead.
                        if ("9000".equals(result.get("resultStatus"))) {
                            ToastUtil.showSuccessful("支付成功");
                            EventBusUtil.sendEvent(new Event<>(C.EventCode.PAY_SUCESS));
                        } else {
                            ToastUtil.showAll(result.get("memo"));
                        }
                    }
                });
            }
        }).start();
    }
}
