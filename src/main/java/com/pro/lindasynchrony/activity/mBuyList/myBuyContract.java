/*
 * The Model requests the order list or books by id, and the View receives the parsed result
 * through showStatus or an error text through showMessage.
 */
package com.pro.lindasynchrony.activity.mBuyList;

/**
 * Contract for the order list screen.
 */
public interface myBuyContract {
    interface Model {
        void getMyBuyList(String userKey, String orderStatus, String type, String page, String limit);

        void getBookById(String userKey, String ids);
    }

    interface View {
        void showStatus(Object data);

        void showMessage(String msg);
    }
}
