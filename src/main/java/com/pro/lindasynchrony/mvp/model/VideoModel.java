/*
 * Builds the video player's requests: course lists for a book, adding a favorite, looking up books
 * by ids, /course/click, and adding a book to the bookrack. Each call fills a new map and passes
 * it with a path to BaseModel's sendPostHashMap. Nothing is stored on the instance, so calls are
 * independent.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.VideoPlayer.VideoContract;

import java.util.HashMap;
import java.util.Map;

public class VideoModel extends BaseModel implements VideoContract.Model {

    public VideoModel(Handler handler) {
        super(handler);
    }

    @Override
    public void getVideoList(String userKey, String bookId,String type) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("book_id",bookId);
        map.put("type",type);
        sendPostHashMap(map, "/course/get_lists");
    }

    @Override
    public void addFavirite(String userKey, String courseId,String type) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        // courseId is keyed course_id, as in clickVideo, and type goes with it to
        // /account/add_favorites; MyFavoriteModel lists favorites by the same type key.
        map.put("course_id",courseId);
        map.put("type",type);
        sendPostHashMap(map, "/account/add_favorites");
    }

    @Override
    public void getBookById(String userKey, String ids) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("ids",ids);
        sendPostHashMap(map, "/book/get_lists_by_ids");
    }

    @Override
    public void clickVideo(String userKey, String courseId,String type) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("course_id",courseId);
        map.put("type",type);
        sendPostHashMap(map, "/course/click");
    }

    @Override
    public void addBookList(String userKey, String book_id) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("book_id",book_id);
        sendPostHashMap(map, "/account/add_bookrack");
    }
}
