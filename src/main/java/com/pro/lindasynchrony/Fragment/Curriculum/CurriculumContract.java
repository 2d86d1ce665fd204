package com.pro.lindasynchrony.Fragment.Curriculum;

/**
 * Contract for the book list screen: paged book list, category lookup, and adding a book to the
 * bookrack.
 */
public interface CurriculumContract {
    interface View {
        void showMessage(String msg,String title);
        void getBookData(Object obj);
        void showBookaddOK(Object obj);
    }
    interface Model {
        void booList(String user_uid,String user_token,String category,String grade,String page_size,String page_index);
        void getCategoryLists(String token,String level,String category_id,String user_uid);
        void addBookList(String user_uid,String book_id);
    }
}
