/*
 * Pairs the study list view, which shows a result or a message, with a model that loads a paged
 * list.
 */
package com.pro.lindasynchrony.activity.studyList;

public interface studyListContract {
    interface View {

        void showStatus(Object data);

        void showMessage(String message);

    }

    interface Model {
        void getMyBuyList(String token, String book_id, String page, String limit);
    }
}
