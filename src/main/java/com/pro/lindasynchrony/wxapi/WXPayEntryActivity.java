/*
 * Receives WeChat payment results: the shared API object from App decodes each launching intent
 * and calls back onResp here, which shows a success, cancel or error toast, posts a
 * payment-success event only on success, and then closes the activity.
 */
package com.pro.lindasynchrony.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.App;
import com.pro.lindasynchrony.EventBus.C;
import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.EventBus.EventBusUtil;
import com.pro.lindasynchrony.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the result out of the intent and calls this handler back.
        App.getWXapi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the newest result.
        setIntent(intent);
        App.getWXapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // type 5: WeChat pay response
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {
                ToastUtil.showSuccessful("支付成功");
                // notify listeners that the WeChat payment succeeded
                EventBusUtil.sendEvent(new Event<>(C.EventCode.PAY_SUCESS));
            } else if (resp.errCode == -2) {
                ToastUtil.showAll("支付取消");
            } else {
                // Any code other than 0 or -2 is treated as an error.
                ToastUtil.showAll("支付错误");
            }
        }
        // Runs for every response, including non-payment types.
        finish();
    }
}
