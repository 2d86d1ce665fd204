/*
 * Declares the home screen contract. It has eleven view callbacks that receive raw reply objects
 * or error text, and eleven model requests covering ads, top and ranked books, the shelf,
 * recommendations, version checks, user info, a display flag and download links.
 */
package com.pro.lindasynchrony.Fragment.Home;

public interface HomeContract {
    interface View {
        void showMessage(String url,String msg);
        void getTuij(Object obj);
        void getBookRackList(Object obj);
        void getBookTop(Object obj);
        void getBookKwKfData(Object obj);
        void getVersionCode(Object obj);
        void deletBookItem(Object obj);
        void getAdData(Object obj);
        void getUsersInfo(Object obj);
        void isShow(Object obj);
        void showDownLoadUrl(Object obj);
    }
    interface Model {
        void getAdList(String adIndex);
        void getTopByApp(String appId,String appName);
        void getBookkwkTop(String userKey,String page,String limit);
        void getBookRackList(String userKey,String sType);
        /**
         * bookIdList is a single string, so the caller must pack several ids into it.
         */
        void deletBookItem(String userKey,String bookIdList);
        void getTuij(String userKey,String grade,String page,String limit);
        void bookTop(String userKey,String type,String page,String limit);
        void getVersionCode(String userKey,String type);
        void getUserMsg(String userKey);
        void isShow(String appName);
        void downLoadUrl(String userKey,String bookId);
    }
}
