/*
 * Declares the MVP contract for the membership purchase screen. Model lists the four server
 * requests, and View lists the callbacks that receive each request's result or error text.
 */
package com.pro.lindasynchrony.activity.VipOpen;

public interface VipOpenContract {
    /**
     * VipOpenPresenter forwards its go methods to these calls with the arguments unchanged.
     */
    interface Model {

        /**
         * 获取产品列表
         */
        void productList(String type, String page, String pageSize);

        /**
         * 生成订单
         */
        void orderList(String token, String products, String payment_code, String openid, String type);

        /**
         * 再次支付
         *
         * @param openid
         */
        void orderPay(String token, String order_no, String openid);

        /**
         * 切换支付方式
         */
        void changePayment(String token, String order_no, String payment_code, String openid);
    }

    /**
     * Results arrive as plain Object values that the implementer casts.
     */
    interface View {

        /**
         * 会员列表
         */
        void getVipPrice(Object data);

        /**
         * 创建订单
         */
        void orderOk(Object data);

        /**
         * 再次支付
         */
        void orderPay(Object data);

        /**
         * 切换支付方式
         */
        void orderChangePayType(Object data);

        /**
         * 提醒
         */
        void showMessage(String url, String message);
    }
}
