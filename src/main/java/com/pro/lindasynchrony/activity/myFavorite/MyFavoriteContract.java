/*
 * Pairs the favorites model's list and delete requests with the view's three reply callbacks:
 * list, delete success and failure.
 */
package com.pro.lindasynchrony.activity.myFavorite;

public interface MyFavoriteContract {
    interface Model {
        void getMyshouC(String token, String type);
        void deletMysc(String token,String id);
    }
    interface View{
        void showStatus(Object data);
        void deletSuccesful(Object data);
        void showMessage(String msg);
    }
}
