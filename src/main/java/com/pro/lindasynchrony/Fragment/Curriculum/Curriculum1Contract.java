/*
 * Declares the callbacks a category screen's view receives and the paged book-list request its
 * model offers.
 */
package com.pro.lindasynchrony.Fragment.Curriculum;

public interface Curriculum1Contract {
    interface View {
        void showMessage(String url,String msg);
        void getFenlei(Object obj);
    }
    interface Model {
        void booList(String userkey,String category_id,String s_type,String page,String limit,String attr);
    }
}
