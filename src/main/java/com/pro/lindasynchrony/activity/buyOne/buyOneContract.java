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
         * @param date
         */
        void getBook(Object date);

        /**
         * 获取订单支付信息
         * @param date
         */
        void orderOk(Object date);
        /**
         * 订单拉起支付信息
         * @param date
         */
        void orderPay(Object date);
        /**
         * 变更支付方式
         * @param date
         */
        void orderChangePayType(Object date);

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
         * @param products_id
         * @param payment_code
         * @param openid
         * @param type
         */
        void orderList(String token, String products_id, String payment_code, String openid, String type);
        /**
         * 订单支付信息
         * @param User_token
         * @param id
         * @param openid
         */
        void orderPay(String User_token, String id, String openid);
        /**
         * 变更支付方式
         * @param User_token
         * @param id
         * @param payment_code
         * @param openid
         */
        void changePayment(String User_token,String id,String payment_code, String openid);
    }
}
