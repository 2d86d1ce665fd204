package com.pro.lindasynchrony.activity.ClickLearn;

/**
 * The View receives raw message objects. Model calls take a token and an id.
 */
public interface ClickLearnContract {
    //主视图显示接口
    interface View {
        void showTbVedio(Object tb_vedio);

        void getBook(Object book);

        void showStatus(Object lists);

        void showMessage(String message);
    }

    //主模型
    interface Model {
        void getTbVideo(String token, String course_id);

        void getBookById(String token, String ids);

        void getClickLists(String token, String book_id);
    }
}
