/*
 * Carries the order number, payment channel and channel-specific payment data, one shape shared by
 * the create, pay and switch-payment responses.
 */
package com.pro.lindasynchrony.Entity;

/**
 * 下单、支付、切换支付方式 (/order/add, /order/pay, /order/change_payment)
 */
public class OrderEntity extends requesSuccessfulEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Order number as text. The two payment fields below go together: payment_code decides
         * whether paymentInfo is read as an order string or parsed as JSON.
         */
        private String order_no;
        private String payment_code; //weixin_app 或 alipay_app
        private String paymentInfo; //支付宝订单串, 或微信支付参数的JSON

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getPayment_code() {
            return payment_code;
        }

        public void setPayment_code(String payment_code) {
            this.payment_code = payment_code;
        }

        public String getPaymentInfo() {
            return paymentInfo;
        }

        public void setPaymentInfo(String paymentInfo) {
            this.paymentInfo = paymentInfo;
        }
    }
}
