/*
 * Declares the calls between the purchased-books screen and its data layer: results and errors
 * going up, and the purchase-list request going down.
 */
package com.pro.lindasynchrony.activity.buyBookList;

public interface buyBookListContract {
    //view 层，启动页面和显示信息是主要操作
    interface View {
        void showStatus(Object data);

        void showMessage(String message);

    }

    //Model 网络请求层，获取相关数据前期准备
    interface Model {
        void getMyBuyList(String page, String limit, String type, String token);
    }
}
