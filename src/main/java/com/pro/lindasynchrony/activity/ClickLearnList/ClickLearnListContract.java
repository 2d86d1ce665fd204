/*
 * Defines the calls between the book-list screen and its data layer: View receives list, shelf and
 * download-URL replies or a failure message, and Model issues the three matching requests.
 */
package com.pro.lindasynchrony.activity.ClickLearnList;

public interface ClickLearnListContract {

     interface View{
        void showMessage(String url,String massage);
        void getBookData(Object t);
        void showBookaddOK(Object t);
        void showDownLoadUrl(Object t);
    }
    interface Model{//中间人
        /**
         * s_type is "2" on both refresh and load-more.
         */
        void booList(String token, String category_id, String s_type, String page, String limit,String attr);//获取全部书
        void addBookList(String token, String bookid);//加入到书架
        void downLoadUrl(String token,String id);
    }
}
