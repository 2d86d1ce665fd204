/*
 * Connects the purchase screen to buyOneModel. The getBook, goOrder, goPay and goChange methods
 * forward the activity's requests to the model unchanged. modelResponse routes each reply by the
 * "url" in the message data and by message.what. A what of 1 passes message.obj to the matching
 * view callback, 2 passes the url and the obj's text to showMessage, and other urls or codes are
 * ignored.
 */
package com.pro.lindasynchrony.activity.buyOne;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.mvp.model.buyOneModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class buyOnePresenter extends BasePresenter<buyOneModel, buyOneActivity> {
    public buyOnePresenter(buyOneActivity mView) {
        super(mView);
    }

    @Override
    public buyOneModel binModel(Handler mHandler) {
        // The model gets the handler passed in here, and its replies reach modelResponse as
        // Messages.
        return new buyOneModel(mHandler);
    }

    // message.what: 1 成功，2 失败
    @Override
    public void modelResponse(Message message) {
        // Every message must carry a "url" entry, or reading it fails before any dispatch.
        switch (message.getData().get("url").toString()) {
            case "/book/get_lists_by_ids"://获取商品信息
                switch (message.what) {
                    case 1:
                        mView.getBook(message.obj);
                        break;
                    case 2:
                        mView.showMessage(message.getData().get("url").toString(), message.obj.toString());
                        break;
                }
                break;
            case "/order/add"://发起订单
                switch (message.what) {
                    case 1:
                        mView.orderOk(message.obj);
                        break;
                    case 2:
                        mView.showMessage(message.getData().get("url").toString(), message.obj.toString());
                        break;
                }
                break;
            case "/order/pay"://拉起支付
                switch (message.what) {
                    case 1:
                        mView.orderPay(message.obj);
                        break;
                    case 2:
                        mView.showMessage(message.getData().get("url").toString(), message.obj.toString());
                        break;
                }
                break;
            case "/order/change_payment"://变更支付方式
                switch (message.what) {
                    case 1:
                        mView.orderChangePayType(message.obj);
                        break;
                    case 2:
                        mView.showMessage(message.getData().get("url").toString(), message.obj.toString());
                        break;
                }
                break;
        }
    }

    public void getBook(String token,String book_id){
        mModel.getBookById(token,book_id);
    }

    /**
     * type is passed through unchanged; the activity sends "2".
     */
    public void goOrder(String token,String products,String payment_code, String openid,String type){
        mModel.orderList(token,products,payment_code,openid,type);
    }
    /**
     * The reply comes back under /order/pay and reaches orderPay.
     */
    public void goPay(String token,String order_no,String openid){
        mModel.orderPay(token,order_no,openid);
    }
    /**
     * The reply comes back under /order/change_payment and reaches orderChangePayType.
     */
    public void goChange(String token,String order_no,String payment_code, String openid){
        mModel.changePayment(token,order_no,payment_code,openid);
    }
}
