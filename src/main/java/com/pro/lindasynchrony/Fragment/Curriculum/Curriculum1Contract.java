package com.pro.lindasynchrony.Fragment.Curriculum;

/**
 * View callbacks and model requests for this screen; every request argument is a string.
 */
public interface Curriculum1Contract {
    interface View {
        void showMessage(String msg,String title);
        void getFenlei(Object obj);
    }
    interface Model {
        void booList(String user_uid,String user_token,String category,String grade,String page_size,String page_index);
    }
}
