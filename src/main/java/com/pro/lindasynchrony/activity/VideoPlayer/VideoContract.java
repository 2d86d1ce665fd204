/*
 * Declares the video screen's five model requests (video list, adding books, adding a favorite,
 * fetching books by ids, and clickVideo) and the view callbacks that receive their results.
 */
package com.pro.lindasynchrony.activity.VideoPlayer;

public interface VideoContract {
    interface Model {
        void getVideoList(String token,String bookId,String type);
        void addBookList(String token,String ids);
        void addFavirite(String token,String courseId,String type);
        void getBookById(String token,String ids);
        void clickVideo(String token,String course_id,String type);
    }
    interface View {
        void showStatus(Object object);
        void showMessage(String msg);
        void showAddFavorite(Object object);
        void showBookaddOK(Object object);
        void getBook(Object object);
    }
}
