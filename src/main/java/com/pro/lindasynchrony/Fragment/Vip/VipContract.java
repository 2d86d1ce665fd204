/*
 * Pairs the view callbacks for loaded product data and for a message with the model call that
 * fetches a page of products.
 */
package com.pro.lindasynchrony.Fragment.Vip;

/**
 * Contract for the VIP tab: the list of VIP products.
 */
public interface VipContract {
    interface View {
        void getVipPrice(Object data);
        void showMessage(String msg);
    }
    interface Model {
        void productList(String type, String page, String limit);
    }
}
