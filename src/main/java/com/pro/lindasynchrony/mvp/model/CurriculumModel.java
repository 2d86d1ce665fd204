/*
 * Turns the curriculum screen's requests into string-keyed parameter maps and hands each one, with
 * an endpoint path, to the sendPostHashMap inherited from BaseModel. The Handler given to the
 * constructor goes straight to the BaseModel constructor. Each method builds a fresh map per call,
 * so the methods share no state and can be called in any order.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.Fragment.Curriculum.CurriculumContract;

import java.util.HashMap;
import java.util.Map;

public class CurriculumModel extends BaseModel implements CurriculumContract.Model {

    public CurriculumModel(Handler handler) {
        super(handler);
    }



    @Override
    public void booList(String userkey, String category_id, String s_type, String page, String limit, String attr) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userkey);
        map.put("category_id",category_id);
        map.put("s_type",s_type);
        map.put("page",page);
        map.put("limit",limit);
        map.put("attr",attr);
        sendPostHashMap(map, "/book/get_lists");
    }

    @Override
    public void getCategoryLists(String userkey, String category_id, String s_type,String top_num) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userkey);
        map.put("category_id",category_id);
        map.put("s_type",s_type);
        map.put("top_num",top_num);
        // Unlike HomeModel.getTopByApp, which takes these values as arguments, app_id and appname
        // are constants here, and app_id equals this package's root com.pro.lindasynchrony.
        map.put("app_id","com.pro.lindasynchrony");
        map.put("appname","\u5c0f\u5b66\u82f1\u8bed\u540c\u6b65\u5b66");

        sendPostHashMap(map, "/category/get_lists_by_app");
    }

    @Override
    public void addBookList(String userkey, String book_id) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userkey);
        map.put("book_id",book_id);
        sendPostHashMap(map, "/account/add_bookrack");
    }
}
