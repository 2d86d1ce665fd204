package com.pro.lindasynchrony.activity.VideoPlayer;

/**
 * Each request has its own success callback on View, while all failures share showMessage.
 */
public interface VideoContract {
    interface Model {
        void getVideoList(String userId,String courseId,String page);
        void addBookList(String userId,String ids);
        void addFavirite(String userId,String courseId,String videoId);
        void getBookById(String token,String ids);
        void clickVideo(String token,String course_id,String video_id);
    }
    interface View {
        void showStatus(Object object);
        void showMessage(String msg);
        void showAddFavorite(Object object);
        void showBookaddOK(Object object);
        void getBook(Object object);
    }
}
