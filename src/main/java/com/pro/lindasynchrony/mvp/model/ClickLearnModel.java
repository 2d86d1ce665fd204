/*
 * Posts three click-learning requests through BaseModel. Their replies reach the Handler as
 * ByIdBookEntity, ClickBookEntity and tbVedioEntity respectively, told apart by the "url" bundle
 * value.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.ClickLearn.ClickLearnContract;

import java.util.HashMap;
import java.util.Map;

public class ClickLearnModel extends BaseModel implements ClickLearnContract.Model {
    public ClickLearnModel(Handler handler) {
        super(handler);
    }

    @Override
    public void getBookById(String userkey, String ids) {
        Map<String, String> params = new HashMap<>();
        params.put("userkey", userkey);
        params.put("ids", ids);
        // Each method returns at once; the result comes later as a Handler message, so no data is
        // available on return.
        sendPostHashMap(params, "/book/get_lists_by_ids");
    }

    @Override
    public void getClickLists(String userkey, String book_id) {
        Map<String, String> params = new HashMap<>();
        params.put("userkey", userkey);
        params.put("book_id", book_id);
        sendPostHashMap(params, "/course/get_click_lists");
    }

    @Override
    public void getTbVideo(String userkey, String course_id) {
        Map<String, String> params = new HashMap<>();
        params.put("course_id", course_id);
        params.put("userkey", userkey);
        sendPostHashMap(params, "/course/click_to_video");
    }
}
