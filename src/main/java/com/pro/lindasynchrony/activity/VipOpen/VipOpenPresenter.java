/*
 * Connects VipOpenActivity to VipOpenModel in both directions. The four go methods forward calls
 * to the model with their arguments unchanged. Responses come back as Message objects to
 * modelResponse, which reads the request path stored under "url" in the message bundle and then
 * checks msg.what. On success, msg.obj goes to the matching view callback; on error, its string
 * form goes to showMessage. Paths or what values outside these cases are ignored.
 */
package com.pro.lindasynchrony.activity.VipOpen;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.mvp.model.VipOpenModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class VipOpenPresenter extends BasePresenter<VipOpenModel, VipOpenActivity> {
    public VipOpenPresenter(VipOpenActivity mView) {
        super(mView);
    }

    @Override
    public VipOpenModel binModel(Handler handler) {
        // The model receives the handler that its responses are delivered through.
        return new VipOpenModel(handler);
    }

    // msg.what: 1 = success, 2 = error
    @Override
    public void modelResponse(Message msg) {
        // For example, url "/order/add" with what 1 calls orderOk(msg.obj), and what 2 calls
        // showMessage("/order/add", text).
        switch (msg.getData().get("url").toString()) {
            //获取会员费用列表
            case "/products/get_lists":
                switch (msg.what) {
                    case 1:
                        mView.getVipPrice(msg.obj);
                        break;
                    case 2:
                        mView.showMessage("/products/get_lists", msg.obj.toString());
                        break;
                }
                break;
            //创建订单
            case "/order/add":
                switch (msg.what) {
                    case 1:
                        mView.orderOk(msg.obj);
                        break;
                    case 2:
                        mView.showMessage("/order/add", msg.obj.toString());
                        break;
                }
                break;
            //重新支付
            case "/order/pay":
                switch (msg.what) {
                    case 1:
                        mView.orderPay(msg.obj);
                        break;
                    case 2:
                        mView.showMessage("/order/pay", msg.obj.toString());
                        break;
                }
                break;
            //切换支付方式
            case "/order/change_payment":
                switch (msg.what) {
                    case 1:
                        mView.orderChangePayType(msg.obj);
                        break;
                    case 2:
                        mView.showMessage("/order/change_payment", msg.obj.toString());
                        break;
                }
                break;
        }
    }

    public void getProductList(String type, String page, String pageSize) {
        // Page and size stay strings all the way to the model.
        mModel.productList(type, page, pageSize);
    }

    public void goOrder(String token, String products, String payment_code, String openid, String type) {
        // The type argument is the "1" set by the activity's pay_go click.
        mModel.orderList(token, products, payment_code, openid, type);
    }

    public void goPay(String token, String order_no, String openid) {
        // openid is whatever changePayType set for the resumed order's method.
        mModel.orderPay(token, order_no, openid);
    }

    public void goChange(String token, String order_no, String payment_code, String openid) {
        // payment_code and openid are sent as a matching pair.
        mModel.changePayment(token, order_no, payment_code, openid);
    }
}
