/*
 * Declares the calls between the downloaded-books screen and its data layer: results and error
 * messages going up, and the book-list request going down.
 */
package com.pro.lindasynchrony.activity.bookListDd;

public interface bookListDdContract {
    //view 层，启动页面和显示信息是主要操作
    interface View {
        void showStatus(Object data);

        void showMessage(String message);

    }

    //Model 网络请求层，获取相关数据前期准备
    interface Model {

        void booList(String token, String categoryId, String type, String page, String limit, String attr);

    }
}
