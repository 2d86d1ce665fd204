package com.pro.lindasynchrony.activity.myPlayList;

/**
 * Pairs the play-history model's paged list request and its delete by id with the view's callbacks
 * for the list, a delete success and a failure.
 */
public interface myPlayContract {
    interface Model {
        void getMyPlayList(String token, String status, String page, String size);
        void deletLsListItem(String token , String id);
    }
    interface View{
        void showStatus(Object data);
        void DelteStatus(Object data);
        void showMessage(String msg);
    }
}
