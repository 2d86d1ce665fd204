package com.pro.lindasynchrony.activity.buyOne;

/**
 * Contract between the screen, presenter and model for buying one book.
 */
public interface buyOneContract {
    /**
     * Callbacks receive the parsed reply as Object; the activity casts it to ByIdBookEntity or
     * OrderEntity.
     */
    interface View {
        /**
         * 错误信息
         * @param url
         * @param message
         */
        void showMessage(String url, String message);

        /**
         * 获取商品信息
         * @param data
         */
        void getBook(Object data);

        /**
         * 获取订单支付信息
         * @param data
         */
        void orderOk(Object data);
        /**
         * 订单拉起支付信息
         * @param data
         */
        void orderPay(Object data);
        /**
         * 变更支付方式
         * @param data
         */
        void orderChangePayType(Object data);

    }
    /**
     * Calls return nothing. Results come back through the presenter's modelResponse, keyed by
     * request path.
     */
    interface Model{
        /**
         * 获取商品
         * @param token
         * @param book_id
         */
        void getBookById(String token, String book_id);

        /**
         * 发起订单
         * @param token
         * @param products
         * @param payment_code
         * @param openid
         * @param type
         */
        void orderList(String token, String products, String payment_code, String openid, String type);
        /**
         * 订单支付信息
         * @param token
         * @param order_no
         * @param openid
         */
        void orderPay(String token, String order_no, String openid);
        /**
         * 变更支付方式
         * @param token
         * @param order_no
         * @param payment_code
         * @param openid
         */
        void changePayment(String token,String order_no,String payment_code, String openid);
    }
}
