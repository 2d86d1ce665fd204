/*
 * Builds the form parameters for three book-list requests and posts each one through BaseModel.
 * getHttpEntity then parses /book/get_lists into ktEntity, /account/add_bookrack into
 * requesSuccessfulEntity and /course/down_click_book into downLoadEntity before messaging the
 * Handler.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.ClickLearnList.ClickLearnListContract;

import java.util.HashMap;
import java.util.Map;

public class ClickLearnListModel extends BaseModel implements ClickLearnListContract.Model {
    public ClickLearnListModel(Handler handler) {
        super(handler);
    }

    @Override
    public void booList(String userkey, String category_id, String s_type, String page, String limit, String attr) {
        // All six values are sent as strings, page and limit included, exactly as the caller
        // passes them.
        Map<String, String> params = new HashMap<>();
        params.put("userkey", userkey);
        params.put("category_id", category_id);
        params.put("s_type", s_type);
        params.put("page", page);
        params.put("limit", limit);
        params.put("attr", attr);
        sendPostHashMap(params, "/book/get_lists");
    }

    @Override
    public void addBookList(String userkey, String book_id) {
        Map<String, String> params = new HashMap<>();
        params.put("userkey", userkey);
        params.put("book_id", book_id);
        sendPostHashMap(params, "/account/add_bookrack");
    }

    @Override
    public void downLoadUrl(String userkey, String book_id) {
        Map<String, String> params = new HashMap<>();
        params.put("userkey", userkey);
        params.put("book_id", book_id);
        sendPostHashMap(params, "/course/down_click_book");
    }
}
