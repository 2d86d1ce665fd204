package com.pro.lindasynchrony.Fragment.Home;

/**
 * Contract for the home screen: ads, rankings, bookrack, version check, user info, a show flag and
 * a download link.
 */
public interface HomeContract {
    interface View {
        void showMessage(String msg,String title);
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
        void getAdList(String position_id);
        void getTopByApp(String user_uid,String user_token);
        void getBookkwkTop(String user_uid,String token,String type);
        void getBookRackList(String user_uid,String user_token);
        /**
         * bookIdList is one string that holds every id to remove in a single request.
         */
        void deletBookItem(String user_uid,String bookIdList);
        void getTuij(String category_id,String grade,String user_uid,String user_token);
        void bookTop(String category_id,String grade,String user_uid,String user_token);
        void getVersionCode(String type,String version);
        void getUserMsg(String user_uid);
        void isShow(String key);
        void downLoadUrl(String user_uid,String book_id);
    }
}
