/*
 * payV2 ignores its arguments here, whereas the SDK's payV2 runs the payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (the Alipay SDK is served by no registry).
 * It never pays: payV2 always answers that the payment was not made (resultStatus "6001").
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        return result;
    }
}
