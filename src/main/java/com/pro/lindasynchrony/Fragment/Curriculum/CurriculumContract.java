package com.pro.lindasynchrony.Fragment.Curriculum;

/**
 * Declares the book-list screen's contract: view callbacks for book data, add-to-shelf success and
 * error text, and model requests for paged book lists, category lists and adding a book to the
 * shelf.
 */
public interface CurriculumContract {
    interface View {
        void showMessage(String url,String msg);
        void getBookData(Object obj);
        void showBookaddOK(Object obj);
    }
    interface Model {
        void booList(String userkey,String category_id,String s_type,String page,String limit,String attr);
        void getCategoryLists(String userkey,String category_id,String s_type,String top_num);
        void addBookList(String userkey,String book_id);
    }
}
